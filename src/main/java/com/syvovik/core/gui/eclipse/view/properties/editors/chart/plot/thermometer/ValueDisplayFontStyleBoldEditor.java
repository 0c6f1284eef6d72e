/*
 * Exposes the bold flag of a thermometer plot's value-display font as a boolean property editor.
 * Each ReportElement entry point casts the element to IChart and hands off to a chart-typed
 * overload. That overload reaches the value display by casting the chart's plot to
 * IThermometerPlot. The value and the style both come from FontStyleAccessor.getBold, called with
 * the chart and its value display.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot.thermometer;

import com.syvovik.AbstractFontBoldPropertyEditor;
import com.syvovik.core.gui.FontStyleAccessor;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.IFont.Properties;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IValueDisplay;
import com.syvovik.model.structure.chart.plot.IThermometerPlot;
import com.syvovik.model.structure.impl.Style;

public final class ValueDisplayFontStyleBoldEditor
	extends AbstractFontBoldPropertyEditor
{

	/**
	 * Assigned once by the static block below, from a decoded and interned string.
	 */
	private static final String propertyName;

	static
	{
		// each character is XOR-ed with a five-value repeating key
		char[] chars = "".toCharArray();
		int length = chars.length;
		int index = 0;
		while (index < length)
		{
			int key;
			// The key depends on index % 5, so the sequence repeats every five characters: index 7
			// gives 7 % 5 = 2 and uses key 92, and index 4 falls to the default key 16.
			switch (index % 5)
			{
				case 0:
					key = 50;
					break;
				case 1:
					key = 39;
					break;
				case 2:
					key = 92;
					break;
				case 3:
					key = 37;
					break;
				default:
					key = 16;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		}
		propertyName = new String(chars).intern();
	}
	
	public ValueDisplayFontStyleBoldEditor()
	{
		// Gives the base editor its display label and the FONT_BOLD key from IFont.Properties.
		super("Bold", Properties.FONT_BOLD);
	}
	
	public BooleanValue getBoldValue(IChart chart)
	{
		// The accessor's value is cast to Boolean before wrapping, so it must be a Boolean or
		// null.
		return new BooleanValue((Boolean) FontStyleAccessor.getBold(chart, getValueDisplay(chart)).getValue());
	}

	protected ITextFont getFont(IChart chart)
	{
		return getValueDisplay(chart).getFont();
	}

	protected Style getStyle(IChart chart)
	{
		// This is the same accessor call that getBoldValue reads, so the style is taken from the
		// same kind of lookup. The result is cast to the concrete Style class.
		return (Style) FontStyleAccessor.getBold(chart, getValueDisplay(chart)).getStyle();
	}
	
	private IValueDisplay getValueDisplay(IChart chart)
	{
		// The cast is unchecked, so a chart with any other plot type fails here with
		// ClassCastException.
		return ((IThermometerPlot) chart.getPlot()).getValueDisplay();
	}
	
	/**
	 * This is the framework's entry point, and it requires the element to be an IChart.
	 */
	@Override
	public BooleanValue getValue(ReportElement element)
	{
		return getBoldValue((IChart) element);
	}

	@Override
	protected ITextFont getFont(ReportElement element)
	{
		return getFont((IChart) element);
	}

	@Override
	protected Style getStyle(ReportElement element)
	{
		return getStyle((IChart) element);
	}
	
}
