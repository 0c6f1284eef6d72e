/*
 * Edits the mask text of the thermometer plot's value display. getValue reads the mask and
 * setValue writes it. Both cast the element to IChart and reach the value display through the
 * thermometer plot. getPropertyElement returns that same display as the element that owns the MASK
 * property. The description is the second of two strings decoded in the static block.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot.thermometer;

import com.syvovik.Enabled;
import com.syvovik.TextProperty;
import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IValueDisplay.Properties;
import com.syvovik.model.structure.chart.plot.IThermometerPlot;

import java.util.Map;

@Enabled
public final class ValueDsiplayMaskPropertyEditor
extends TextProperty
{

	/**
	 * Filled once by the static block; index 1 is used as the description.
	 */
	private static final String[] displayNames;

	static
	{
		// each character is XOR-ed with a five-value repeating key
		String[] encoded = { "", "" };
		String[] decoded = new String[2];
		// Each entry is decoded on its own, and the key position restarts at 0 for every string.
		for (int entry = 0; entry < encoded.length; entry++)
		{
			char[] chars = encoded[entry].toCharArray();
			int length = chars.length;
			int index = 0;
			while (index < length)
			{
				int key;
				// The key depends only on index % 5, so index 9 gives 9 % 5 = 4 and uses the
				// default key 77.
				switch (index % 5)
				{
					case 0:
						key = 110;
						break;
					case 1:
						key = 97;
						break;
					case 2:
						key = 9;
						break;
					case 3:
						key = 127;
						break;
					default:
						key = 77;
						break;
				}
				chars[index] = (char) (chars[index] ^ key);
				index++;
			}
			decoded[entry] = new String(chars).intern();
		}
		// The array is assigned only after every entry is decoded.
		displayNames = decoded;
	}

	public ValueDsiplayMaskPropertyEditor()
	{
		// Gives the base editor its display label and the MASK key from IValueDisplay.Properties.
		super("Value mask", Properties.MASK);
	}

	@Override
	protected String getDescription()
	{
		return displayNames[1];
	}
	
	private IThermometerPlot getThermometerPlot(IChart chart)
	{
		// The unchecked cast throws ClassCastException for a chart whose plot is not a thermometer
		// plot.
		return (IThermometerPlot) chart.getPlot();
	}
	
	public IPropertyElement getPropertyElement(IChart chart)
	{
		return (getThermometerPlot(chart)).getValueDisplay();
	}

	public String getMask(IChart chart)
	{
		return getThermometerPlot(chart).getValueDisplay().getMask();
	}
	
	public void setMask(IChart chart, String mask, Map<String, Object> bulkChanges)
	{
		// The mask is written straight to the value display on each call.
		getThermometerPlot(chart).getValueDisplay().setMask(mask);
	}
	
	@Override
	public IPropertyElement getPropertyElement(ReportElement element)
	{
		return getPropertyElement((IChart) element);
	}

	@Override
	public Object getValue(ReportElement element)
	{
		IChart chart = (IChart) element;
		return getMask(chart);
	}
	
	@Override
	public void setValue(ReportElement element, Object mask, Map bulkChanges)
	{
		IChart chart = (IChart) element;
		// The new value is cast to String: a value of another type throws ClassCastException,
		// while null passes through to setMask.
		setMask(chart, (String) mask, bulkChanges);
	}
	
}
