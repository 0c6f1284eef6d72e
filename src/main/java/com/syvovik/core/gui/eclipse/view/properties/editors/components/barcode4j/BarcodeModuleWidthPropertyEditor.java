/*
 * Edits a barcode component's module width as a Double property. It reads and writes straight
 * through the component's own getter and setter, with no type dispatch, so it applies to any
 * IBarcode4JComponent. The title text is STRINGS[0].
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.components.barcode4j;

import com.syvovik.DoubleProperty;
import com.syvovik.Enabled;
import com.syvovik.model.structure.components.IBarcode4JComponent;

@Enabled
public final class BarcodeModuleWidthPropertyEditor extends DoubleProperty<IBarcode4JComponent>
{
	public BarcodeModuleWidthPropertyEditor()
	{
		super("Module width", IBarcode4JComponent.Properties.MODULE_WIDTH);
	}

	@Override
	protected void storeValue(IBarcode4JComponent element, Double moduleWidth)
	{
		element.setModuleWidth(moduleWidth);
	}

	@Override
	protected Double computeValue(IBarcode4JComponent element)
	{
		return element.getModuleWidth();
	}

	@Override
	protected String getTitle()
	{
		return STRINGS[0];
	}

	/**
	 * Two entries are decoded once, at class load; getTitle reads index 0, the only one read here.
	 */
	private static final String[] STRINGS;

	static
	{
		String[] encoded = { "", "" };
		String[] decoded = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++)
		{
			char[] chars = encoded[index].toCharArray();
			int position = 0;
			// XOR each character with a key that cycles every five positions
			while (position < chars.length)
			{
				int key;
				// Worked example: positions 4 and 9 both give remainder 4 and take the default
				// key, 103.
				switch (position % 5)
				{
				case 0:
					key = 114;
					break;
				case 1:
					key = 97;
					break;
				case 2:
					key = 8;
					break;
				case 3:
					key = 1;
					break;
				default:
					key = 103;
					break;
				}
				chars[position] = (char) (chars[position] ^ key);
				position++;
			}
			decoded[index] = new String(chars).intern();
		}
		STRINGS = decoded;
	}
}
