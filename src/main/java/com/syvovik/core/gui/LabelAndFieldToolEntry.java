/*
 * Palette entry labelled "Label and field" with small and large icons from the plugin. Each tool
 * it makes creates elements through one TextFieldCreationFactory, built from the plugin's model
 * factory and the second string in the class's string table.
 */
package com.syvovik.core.gui;

import com.syvovik.core.IconKind;
import com.syvovik.core.plugin.ReportingCorePlugin;

import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.requests.CreationFactory;

public final class LabelAndFieldToolEntry extends ToolEntry {
	private final CreationFactory factory;

	public LabelAndFieldToolEntry() {
		super("Label and field", "Label and field", ReportingCorePlugin.getImageDescriptor(IconKind.XY16.name()),
			ReportingCorePlugin.getImageDescriptor(IconKind.XY24.name()));
		// strings is filled by the static block when the class loads, before any instance exists,
		// so it can be read here even though it is declared further down.
		factory = new TextFieldCreationFactory(ReportingCorePlugin.getDefault().getModelFactory(), strings[1]);
	}

	/**
	 * Each call makes a new tool, and every tool shares the single factory built in the
	 * constructor.
	 */
	public Tool createTool() {
		return new FactoryCreationTool(factory);
	}

	private static final String[] strings;

	// the strings are stored XOR-masked and decoded once at class load
	static {
		String[] masked = { "", "" };
		strings = new String[masked.length];
		for (int n = 0; n < masked.length; n++) {
			char[] chars = masked[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
				case 0:
					key = 82;
					break;
				case 1:
					key = 3;
					break;
				case 2:
					key = 127;
					break;
				case 3:
					key = 119;
					break;
				default:
					key = 123;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			strings[n] = new String(chars).intern();
		}
	}
}
