/*
 * Palette entry for creating image elements: it is labeled and described by fixed strings, uses
 * the IMAGE16 and IMAGE24 icons from the plugin, and each tool it hands out is an
 * ImageCreationTool driven by one creation factory built from the plugin's element factory and a
 * type string.
 */
package com.syvovik.core.gui;

import com.syvovik.core.IconKind;
import com.syvovik.core.plugin.ReportingCorePlugin;

import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.requests.CreationFactory;

public class CreationToolEntry extends ToolEntry {
	
	/**
	 * Built once per entry, so every tool from createTool shares this factory; reading STRINGS
	 * here works because the static array is filled at class load, before any instance initializer
	 * runs.
	 */
	private final CreationFactory	factory	= new ReportElementCreationFactory(
			ReportingCorePlugin.getDefault().getElementFactory(), CreationToolEntry.STRINGS[2]);
	
	private static final String[]	STRINGS	= { "Image", "Image", "image" };
	
	/**
	 * Decodes an obfuscated string literal.
	 */
	private static String decode(final String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 5) {
				case 0:
					mask = 32;
					break;
				case 1:
					mask = 109;
					break;
				case 2:
					mask = 125;
					break;
				case 3:
					mask = 25;
					break;
				default:
					mask = 18;
					break;
			}
			chars[index] = (char) (chars[index] ^ mask);
		}
		return new String(chars).intern();
	}
	
	public CreationToolEntry() {
		// ToolEntry takes the label, the short description, then the small and large icons, in
		// that order.
		super(STRINGS[0], STRINGS[1], ReportingCorePlugin.getImageDescriptor(IconKind.IMAGE16.name()),
				ReportingCorePlugin.getImageDescriptor(IconKind.IMAGE24.name()));
		
	}
	
	@Override
	public Tool createTool() {
		// A new tool is created on each call.
		return new ImageCreationTool(factory);
	}
}
