/*
 * Offers the thermometer plot's value location as a combo-box choice. The choices are every
 * ValueLocation constant, in declaration order, and ValueLocation.DEFAULT is the default. getValue
 * reads the location from the plot, and setValue casts the chosen value to ValueLocation and
 * stores it on the plot. Every element passed in must be an IChart whose plot is an
 * IThermometerPlot. The description is the first of two strings decoded in the static block.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot.thermometer;

import com.syvovik.ComboBoxPropertyEditor;
import com.syvovik.Enabled;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.ValueLocation;
import com.syvovik.model.structure.chart.plot.IThermometerPlot;
import com.syvovik.model.structure.chart.plot.IThermometerPlot.Properties;

import java.util.Map;

@Enabled
public final class ValueLocationPropertyEditor
	extends ComboBoxPropertyEditor
{

	/**
	 * Public and static, so a single value is shared by every instance and can be changed by any
	 * code.
	 */
	public static int counter;

	/**
	 * Filled once by the static block; index 0 is used as the description.
	 */
	private static final String[] displayNames;

	static
	{
		// each character is XOR-ed with a five-value repeating key
		String[] encoded = { "", "" };
		String[] decoded = new String[2];
		// Each entry is decoded separately, and the key position restarts at 0 for every string.
		for (int entry = 0; entry < encoded.length; entry++)
		{
			char[] chars = encoded[entry].toCharArray();
			int length = chars.length;
			int index = 0;
			while (index < length)
			{
				int key;
				// Only index % 5 selects the key, so index 7 gives 7 % 5 = 2 and uses key 106.
				switch (index % 5)
				{
					case 0:
						key = 117;
						break;
					case 1:
						key = 124;
						break;
					case 2:
						key = 106;
						break;
					case 3:
						key = 70;
						break;
					default:
						key = 85;
						break;
				}
				chars[index] = (char) (chars[index] ^ key);
				index++;
			}
			decoded[entry] = new String(chars).intern();
		}
		displayNames = decoded;
	}

	public ValueLocationPropertyEditor()
	{
		// Gives the base editor its display label and the VALUE_LOCATION key from
		// IThermometerPlot.Properties.
		super("Value location", Properties.VALUE_LOCATION);
	}

	@Override
	public Object getValue(ReportElement element)
	{
		IChart chart = (IChart) element;
		return getLocation(chart);
	}

	protected ValueLocation[] getLocations()
	{
		// Enum values() returns a new array on each call, so changing the result does not affect
		// later calls.
		return ValueLocation.values();
	}

	@Override
	public void setValue(ReportElement element, Object propertyValue, Map bulkChanges)
	{
		IChart chart = (IChart) element;
		// The chosen value is cast to ValueLocation, so any other type throws ClassCastException.
		setLocation(chart, (ValueLocation) propertyValue, bulkChanges);
	}

	@Override
	protected ValueLocation getDefaultValue()
	{
		return ValueLocation.DEFAULT;
	}

	public ValueLocation getLocation(IChart chart)
	{
		return getThermometerPlot(chart).getValueLocation();
	}
	
	private IThermometerPlot getThermometerPlot(IChart chart)
	{
		// The unchecked cast fails with ClassCastException for any other plot type.
		return (IThermometerPlot) chart.getPlot();
	}
	
	public void setLocation(IChart chart, ValueLocation location, Map<String, Object> bulkChanges)
	{
		// The location is written directly onto the plot.
		getThermometerPlot(chart).setValueLocation(location);
	}

	@Override
	protected String getDescription()
	{
		return displayNames[0];
	}

	/**
	 * The combo box list comes from getLocations, so its entries and order follow the declaration
	 * of ValueLocation.
	 */
	@Override
	protected Enum[] getValues()
	{
		return getLocations();
	}

}
