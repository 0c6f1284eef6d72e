/*
 * Presents the PDF encoding of the thermometer plot's value-display font as a string property.
 * Each element-typed method casts the element to IChart and calls its chart overload. The value
 * and the style come from FontStyleAccessor.getPdfEncoding, called with the chart and its value
 * display. getFont returns the display's own font.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot.thermometer;

import com.syvovik.ReportFontPropertyEditor;
import com.syvovik.core.gui.FontStyleAccessor;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.StringPropertyValue;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IValueDisplay;
import com.syvovik.model.structure.chart.plot.IThermometerPlot;
import com.syvovik.model.structure.impl.Style;

public final class ValueDisplayPDFFontEncodingEditor
	extends ReportFontPropertyEditor	
{
	
	protected IFont getFont(IChart chart)
	{
		return getValueDisplay(chart).getFont();
	}

	private IValueDisplay getValueDisplay(IChart chart)
	{
		// The unchecked cast fails with ClassCastException for a chart whose plot is not a
		// thermometer plot.
		return ((IThermometerPlot) chart.getPlot()).getValueDisplay();
	}
	
	@Override
	public Object getValue(ReportElement element)
	{
		// Declared to return Object, but the result is the StringPropertyValue from
		// getEncodingValue.
		return getEncodingValue((IChart) element);
	}
	
	public StringPropertyValue getEncodingValue(IChart chart)
	{
		// The accessor's value is cast to String, so it must be a String or null before it is
		// wrapped.
		return new StringPropertyValue((String) FontStyleAccessor.getPdfEncoding(chart, getValueDisplay(chart)).getValue());
	}

	@Override
	protected IFont getFont(ReportElement element)
	{
		return getFont((IChart) element);
	}

	protected Style getStyle(IChart chart)
	{
		// Repeats the getPdfEncoding lookup and casts its style to the concrete Style class.
		return (Style) FontStyleAccessor.getPdfEncoding(chart, getValueDisplay(chart)).getStyle();
	}

	@Override
	protected Style getStyle(ReportElement element)
	{
		return getStyle((IChart) element);
	}
	
}
