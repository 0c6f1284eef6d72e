/*
 * A palette entry whose tool creates report elements with the given BasicReportElementFactory. Its
 * label is the second strings entry and its short description the first, in the order ToolEntry
 * takes them. Each createTool call builds a new ElementCreationTool bound to the same factory
 * instance.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.basic.BasicReportElementFactory;

import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.jface.resource.ImageDescriptor;

public final class ElementToolEntry extends ToolEntry {
	
	private final BasicReportElementFactory factory;
	
	public ElementToolEntry(BasicReportElementFactory factory, ImageDescriptor smallImage, ImageDescriptor largeImage) {
		super(strings[1], strings[0], smallImage, largeImage);
		this.factory = factory;		
	}
	
	@Override
	public Tool createTool() {
		// A new tool on each call means no tool instance is shared between activations, though all
		// of them share the factory.
		return new ElementCreationTool(factory);
	}
	
	private static final String[] strings = { "Line", "Line" };

	// XOR-decodes an obfuscated string literal
	private static String decode(String s) {
		char[] cs = s.toCharArray();
		for (int i = 0; i < cs.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 53;
				break;
			case 1:
				key = 120;
				break;
			case 2:
				key = 72;
				break;
			case 3:
				key = 109;
				break;
			default:
				key = 67;
				break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs).intern();
	}
}
