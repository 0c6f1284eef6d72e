/*
 * Edits barcode orientation as a combo box of Orientations. The untyped getValue and setValue
 * overrides cast the ReportElement to IBarcode4JComponent and the value to Orientations. They then
 * hand off to typed helpers that call the component's getter and setter. getValues feeds every
 * Orientations constant, in declaration order, to the combo box, NONE is the default, and the
 * description is STRINGS[1].
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.components.barcode4j;

import com.syvovik.ComboBoxPropertyEditor;
import com.syvovik.Enabled;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.components.IBarcode4JComponent;
import com.syvovik.model.structure.impl.components.barcode4j.Orientations;

import java.util.Map;

@Enabled
public final class BarcodeOrientationPropertyEditor extends ComboBoxPropertyEditor
{
	public BarcodeOrientationPropertyEditor()
	{
		super("Orientation", IBarcode4JComponent.Properties.ORIENTATION);
	}

	public Orientations getOrientations(IBarcode4JComponent baseElement)
	{
		return baseElement.getOrientation();
	}

	/**
	 * The attributes map is accepted but not read; only the orientation reaches the component.
	 */
	public void setOrientations(IBarcode4JComponent baseElement, Orientations orientations, Map<String, Object> attributes)
	{
		baseElement.setOrientation(orientations);
	}

	@Override
	public Orientations getDefaultValue()
	{
		return Orientations.NONE;
	}

	@Override
	public String getDescription()
	{
		return STRINGS[1];
	}

	/**
	 * Enum values() returns a new array on each call, so a caller can change it without affecting
	 * the enum.
	 */
	protected Orientations[] getAllOrientations()
	{
		return Orientations.values();
	}

	@Override
	public Object getValue(ReportElement element)
	{
		return getOrientations((IBarcode4JComponent) element);
	}

	/**
	 * A value that is not an Orientations fails the cast with ClassCastException before the setter
	 * runs; null passes the cast and is handed to setOrientation as it is.
	 */
	@Override
	public void setValue(ReportElement element, Object orientations, Map attributes)
	{
		setOrientations((IBarcode4JComponent) element, (Orientations) orientations, attributes);
	}

	@Override
	protected Enum[] getValues()
	{
		return getAllOrientations();
	}

	/**
	 * Decoded once at class load; index 1 is the description.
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
				// Worked example: position 6 gives 6 % 5 = 1, so key 87.
				switch (position % 5)
				{
				case 0:
					key = 15;
					break;
				case 1:
					key = 87;
					break;
				case 2:
					key = 40;
					break;
				case 3:
					key = 70;
					break;
				default:
					key = 110;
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
