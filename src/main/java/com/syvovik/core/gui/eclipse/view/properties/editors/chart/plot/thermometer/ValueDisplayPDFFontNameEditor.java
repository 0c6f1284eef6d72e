/*
 * Presents the PDF font name of the thermometer plot's value-display font as a string property.
 * Each element-typed method casts the element to IChart and calls its chart overload. The value
 * and the style come from FontStyleAccessor.getPdfFontName, called with the chart and its value
 * display. getFont returns the display's font directly.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot.thermometer;

import com.syvovik.FontNameProperty;
import com.syvovik.core.gui.FontStyleAccessor;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.StringPropertyValue;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IValueDisplay;
import com.syvovik.model.structure.chart.plot.IThermometerPlot;
import com.syvovik.model.structure.impl.Style;

public final class ValueDisplayPDFFontNameEditor	
	extends FontNameProperty	
{
	
	protected IFont getFont(IChart chart)
	{
		return getValueDisplay(chart).getFont();
	}
	
	public StringPropertyValue getNameValue(IChart chart)
	{
		// The accessor's value is cast to String, so it must be a String or null before wrapping.
		return new StringPropertyValue((String) FontStyleAccessor.getPdfFontName(chart, getValueDisplay(chart)).getValue());
	}
	
	private IValueDisplay getValueDisplay(IChart chart)
	{
		// The unchecked cast throws ClassCastException when the plot is not a thermometer plot.
		return ((IThermometerPlot) chart.getPlot()).getValueDisplay();
	}
	
	@Override
	protected IFont getFont(ReportElement element)
	{
		return getFont((IChart) element);
	}

	protected Style getStyle(IChart chart)
	{
		// Repeats the getPdfFontName lookup used for the value and casts its style to the concrete
		// Style class.
		return (Style) FontStyleAccessor.getPdfFontName(chart, getValueDisplay(chart)).getStyle();
	}

	@Override
	protected Style getStyle(ReportElement element)
	{
		return getStyle((IChart) element);
	}

	/**
	 * Declared to return Object, but the result is the StringPropertyValue from getNameValue.
	 */
	@Override
	public Object getValue(ReportElement element)
	{
		return getNameValue((IChart) element);
	}

}
