/*
 * Palette entry for the barcode tool. The constructor sets "Barcode" as label and description,
 * with 16- and 24-pixel icons from the plugin. Each createTool call wraps this entry's one
 * creation factory, made for the "barcode" element type, in a new BarcodeCreationTool.
 */
package com.syvovik.core.gui;

import com.syvovik.core.IconKind;
import com.syvovik.core.plugin.ReportingCorePlugin;

import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.ToolEntry;

/**
 * Palette entry that creates barcode elements.
 * 
 */
public final class BarcodeToolEntry extends ToolEntry {
	
	/**
	 * Created once per entry from the plugin's model factory; every tool this entry creates shares
	 * this one factory.
	 */
	private final ReportElementCreationFactory toolContext = new ReportElementCreationFactory(ReportingCorePlugin.getDefault().getModelFactory(), "barcode");
	static private final String[] strings;
	static {
		String[] encoded = { "", "", "" };
		String[] values = new String[encoded.length];

		for (int valueIndex = 0; valueIndex < encoded.length; valueIndex++) {
			values[valueIndex] = decode(encoded[valueIndex]);
		}

		strings = values;
	}

	// XORs every character with a key that repeats every five characters
	static private String decode(String encoded) {
		// Empty input is returned unchanged, because the do-while would otherwise read index 0 of
		// an empty array.
		if (encoded.length() == 0) return encoded;
		char[] chars = encoded.toCharArray();
		int position = 0;

		do {
			int xorValue;
			switch(position % 5) {
				case 0:
					xorValue = 53;
					break;
				case 1:
					xorValue = 'o';
					break;
				case 2:
					xorValue = 39;
					break;
				case 3:
					xorValue = 'x';
					break;
				default:
					xorValue = 10;
					break;
			}
			chars[position] = (char)(chars[position] ^ xorValue);
			position++;
		} while(position < chars.length);

		return new String(chars).intern();
	}

    /**
	 * Creates a new instance of <code>BarcodeToolEntry</code>
	 */
	public BarcodeToolEntry() {
		super("Barcode", "Barcode", ReportingCorePlugin.getImageDescriptor(IconKind.BARCODE16.name()), ReportingCorePlugin.getImageDescriptor(IconKind.BARCODE24.name()));
		
	}

	/**
	 * 
	 * {@inheritDoc}
	 * @see org.eclipse.gef.palette.ToolEntry#createTool()
	 */
	@Override
	public Tool createTool() {
		// A fresh tool is built on each request, but all of them share toolContext.
		return new BarcodeCreationTool(toolContext);
	}
}
