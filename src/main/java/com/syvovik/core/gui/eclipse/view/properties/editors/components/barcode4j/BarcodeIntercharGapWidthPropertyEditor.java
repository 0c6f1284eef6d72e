/*
 * Edits the interchar gap width of four barcode component classes as a Double property. storeValue
 * and computeValue pass to static helpers that dispatch by instanceof in the order Postnet,
 * Code39, Royal Mail customer, USPS intelligent mail. Any other class gets an
 * IllegalArgumentException prefixed with STRINGS[0]. Both helpers read a static flag on
 * USPSIMailTrackHeightPropertyEditor. The read path can invert that flag when DebugFlags.active is
 * set, and the write path uses it to decide whether to return after a setter, so a read can change
 * how a later write ends.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.components.barcode4j;

import com.syvovik.DoubleProperty;
import com.syvovik.Enabled;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.structure.components.IBarcode4JComponent;
import com.syvovik.model.structure.impl.components.barcode4j.Code39BarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.PostnetBarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.RoyalMailCustomerBarcodeComponent;
import com.syvovik.model.structure.impl.components.barcode4j.USPSItelligentMailBarcodeComponent;

@Enabled
public final class BarcodeIntercharGapWidthPropertyEditor extends DoubleProperty<IBarcode4JComponent>
{
	public BarcodeIntercharGapWidthPropertyEditor()
	{
		// The label and the INTERCHAR_GAP_WIDTH key go to the superclass.
		super("Interchar gap width", IBarcode4JComponent.Properties.INTERCHAR_GAP_WIDTH);
	}

	@Override
	protected void storeValue(IBarcode4JComponent baseElement, Double interCharGapWidth)
	{
		applyInterCharGapWidth(baseElement, interCharGapWidth);
	}

	@Override
	protected Double computeValue(IBarcode4JComponent baseElement)
	{
		return readInterCharGapWidth(baseElement);
	}

	@Override
	protected String getTitle()
	{
		// The title comes from STRINGS[2], not from the label passed to the constructor.
		return STRINGS[2];
	}

	/**
	 * Returns the getter result of the first matching class. A null component reaches getClass()
	 * in the throw and fails with NullPointerException.
	 */
	public static Double readInterCharGapWidth(IBarcode4JComponent component)
	{
		// The flag is captured on entry and used only in the USPS branch.
		boolean flag = USPSIMailTrackHeightPropertyEditor.stateFlag;
		try
		{
			if (component instanceof PostnetBarcodeComponent)
			{
				PostnetBarcodeComponent postnetBarcodeComponent = (PostnetBarcodeComponent) component;

				return postnetBarcodeComponent.getIntercharGapWidth();
			}
			if (component instanceof Code39BarcodeComponent)
			{
				Code39BarcodeComponent code39barcodecomponent = (Code39BarcodeComponent) component;

				return code39barcodecomponent.getIntercharGapWidth();
			}
			if (component instanceof RoyalMailCustomerBarcodeComponent)
			{
				RoyalMailCustomerBarcodeComponent royalmailcustomerbarcodecomponent = (RoyalMailCustomerBarcodeComponent) component;

				return royalmailcustomerbarcodecomponent.getIntercharGapWidth();
			}
			if (component instanceof USPSItelligentMailBarcodeComponent)
			{
				USPSItelligentMailBarcodeComponent uspsintelligentmailbarcodecomponent = (USPSItelligentMailBarcodeComponent) component;

				Double double1 = uspsintelligentmailbarcodecomponent.getIntercharGapWidth();
				// With DebugFlags.active, the inverse of the flag captured on entry is stored
				// back. Two such reads with no other writer restore the original value: false
				// becomes true, then true becomes false again.
				if (DebugFlags.active)
				{
					USPSIMailTrackHeightPropertyEditor.stateFlag = !flag;
				}
				return double1;
			}
		} catch (IllegalArgumentException ex)
		{
			throw ex;
		}
		throw new IllegalArgumentException(STRINGS[0] + component.getClass().getName());
	}

	public static void applyInterCharGapWidth(IBarcode4JComponent component, Double intercharGapWidth)
	{
		// A false flag returns right after the first matching setter. A true flag lets the setter
		// run and then carries on through the remaining checks to the throw, so a supported
		// component still ends in the exception.
		boolean flag = USPSIMailTrackHeightPropertyEditor.stateFlag;
		try
		{
			if (component instanceof PostnetBarcodeComponent)
			{
				PostnetBarcodeComponent postnetBarcodeComponent = (PostnetBarcodeComponent) component;
				postnetBarcodeComponent.setIntercharGapWidth(intercharGapWidth);
				if (!flag)
				{
					return;
				}
			}
			if (component instanceof Code39BarcodeComponent)
			{
				Code39BarcodeComponent code39barcodecomponent = (Code39BarcodeComponent) component;
				code39barcodecomponent.setIntercharGapWidth(intercharGapWidth);
				if (!flag)
				{
					return;
				}
			}
			if (component instanceof RoyalMailCustomerBarcodeComponent)
			{
				RoyalMailCustomerBarcodeComponent royalmailcustomerbarcodecomponent = (RoyalMailCustomerBarcodeComponent) component;
				royalmailcustomerbarcodecomponent.setIntercharGapWidth(intercharGapWidth);
				if (!flag)
				{
					return;
				}
			}
			if (component instanceof USPSItelligentMailBarcodeComponent)
			{
				USPSItelligentMailBarcodeComponent uspsintelligentmailbarcodecomponent = (USPSItelligentMailBarcodeComponent) component;
				uspsintelligentmailbarcodecomponent.setIntercharGapWidth(intercharGapWidth);
				if (!flag)
				{
					return;
				}
			}
		} catch (IllegalArgumentException ex)
		{
			throw ex;
		}
		// Reached for any class outside the four, or after a setter when the flag is set.
		throw new IllegalArgumentException(STRINGS[0] + component.getClass().getName());
	}

	/**
	 * Index 0 prefixes the unsupported-class message and index 2 is the title.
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
				// Worked example: position 8 gives 8 % 5 = 3, so key 15, the same key as position
				// 3.
				switch (position % 5)
				{
				case 0:
					key = 97;
					break;
				case 1:
					key = 31;
					break;
				case 2:
					key = 95;
					break;
				case 3:
					key = 15;
					break;
				default:
					key = 55;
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
