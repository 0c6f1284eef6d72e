/*
 * Edits the display-checksum flag of barcode components through a property editor whose get and
 * set pass straight to two static helpers. Those helpers find the concrete component class by
 * instanceof checks in a fixed order (Postnet, Code39, Interleaved 2 of 5) and call its own getter
 * or setter. Any other class ends in an IllegalArgumentException whose message is STRINGS[2]
 * followed by the class name. The write helper also reads a static flag held by
 * USPSIMailTrackHeightPropertyEditor, and that flag decides whether it returns after a setter.
 * STRINGS is filled once, at class load.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.components.barcode4j;

import com.syvovik.AbstractCircularPieEditor;
import com.syvovik.Enabled;
import com.syvovik.model.structure.components.IBarcode4JComponent;
import com.syvovik.model.structure.impl.components.barcode4j.Code39BarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.Interleaved2Of5BarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.PostnetBarcodeComponent;

import java.util.Map;

@Enabled
public final class BarcodeDisplayChecksumPropertyEditor extends
		AbstractCircularPieEditor<IBarcode4JComponent>
{
	public BarcodeDisplayChecksumPropertyEditor()
	{
		// The label and the DISPLAY_CHECKSUM property key go to the superclass.
		super("Display checksum", IBarcode4JComponent.Properties.DISPLAY_CHECKSUM);
	}

	@Override
	public Boolean getValue(IBarcode4JComponent baseElement)
	{
		return readDisplayChecksum(baseElement);
	}

	/**
	 * The attributes map is not read; the value is written through applyDisplayChecksum.
	 */
	@Override
	public void setValue(IBarcode4JComponent baseElement,
			Boolean displayChecksum, Map<String, Object> attributes)
	{
		applyDisplayChecksum(baseElement, displayChecksum);
	}

	@Override
	protected String getDescription()
	{
		return "Display checksum";
	}

	/**
	 * Returns the getter result of the first class that matches. A null component fails every
	 * instanceof check and reaches component.getClass(), which throws NullPointerException.
	 */
	public static Boolean readDisplayChecksum(IBarcode4JComponent component)
	{
		// The catch only rethrows IllegalArgumentException unchanged, so an exception from a
		// getter reaches the caller as it is.
		try
		{
			if (component instanceof PostnetBarcodeComponent)
			{
				PostnetBarcodeComponent postnetBarcodeComponent = (PostnetBarcodeComponent) component;

				return postnetBarcodeComponent.getDisplayChecksum();
			}
			if (component instanceof Code39BarcodeComponent)
			{
				Code39BarcodeComponent code39barcodecomponent = (Code39BarcodeComponent) component;

				return code39barcodecomponent.getDisplayChecksum();
			}
			if (component instanceof Interleaved2Of5BarcodeComponent)
			{
				Interleaved2Of5BarcodeComponent interleaved2of5barcodecomponent = (Interleaved2Of5BarcodeComponent) component;

				return interleaved2of5barcodecomponent.getDisplayChecksum();
			}
		} catch (IllegalArgumentException ex)
		{
			throw ex;
		}
		throw new IllegalArgumentException(STRINGS[2] + component.getClass().getName());
	}

	public static void applyDisplayChecksum(IBarcode4JComponent component, Boolean displayChecksum)
	{
		// The flag is read once, on entry. When it is false, each branch returns right after its
		// setter. When it is true, control goes on to the later checks and ends at the throw
		// below, after the setter has already run.
		boolean flag = USPSIMailTrackHeightPropertyEditor.stateFlag;
		try
		{
			if (component instanceof PostnetBarcodeComponent)
			{
				PostnetBarcodeComponent postnetBarcodeComponent = (PostnetBarcodeComponent) component;
				postnetBarcodeComponent.setDisplayChecksum(displayChecksum);
				if (!flag)
				{
					return;
				}
			}
			if (component instanceof Code39BarcodeComponent)
			{
				Code39BarcodeComponent code39barcodecomponent = (Code39BarcodeComponent) component;
				code39barcodecomponent.setDisplayChecksum(displayChecksum);
				if (!flag)
				{
					return;
				}
			}
			if (component instanceof Interleaved2Of5BarcodeComponent)
			{
				Interleaved2Of5BarcodeComponent interleaved2of5barcodecomponent = (Interleaved2Of5BarcodeComponent) component;

				interleaved2of5barcodecomponent.setDisplayChecksum(displayChecksum);
				if (!flag)
				{
					return;
				}
			}
		} catch (IllegalArgumentException ex)
		{
			throw ex;
		}
		// Reached for an unsupported class, or after a setter when the flag is true.
		throw new IllegalArgumentException(STRINGS[2] + component.getClass().getName());
	}

	/**
	 * Decoded message texts; index 2 is the prefix of the unsupported-class message.
	 */
	private static final String[] STRINGS;

	static
	{
		String[] encoded = { "", "", "" };
		String[] decoded = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++)
		{
			char[] chars = encoded[index].toCharArray();
			int position = 0;
			// XOR each character with a key that cycles every five positions
			while (position < chars.length)
			{
				int key;
				// Worked example: position 7 gives 7 % 5 = 2, so key 49; position 5 wraps back to
				// key 30.
				switch (position % 5)
				{
				case 0:
					key = 30;
					break;
				case 1:
					key = 23;
					break;
				case 2:
					key = 49;
					break;
				case 3:
					key = 126;
					break;
				default:
					key = 48;
					break;
				}
				chars[position] = (char) (chars[position] ^ key);
				position++;
			}
			// Interning makes each decoded entry the canonical String instance for its text.
			decoded[index] = new String(chars).intern();
		}
		STRINGS = decoded;
	}
}
