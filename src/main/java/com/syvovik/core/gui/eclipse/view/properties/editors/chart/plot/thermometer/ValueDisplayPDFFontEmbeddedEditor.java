/*
 * Edits whether the thermometer plot's value-display font is embedded in PDF output, as a boolean
 * value. getValue, getFont and getStyle each cast the element to IChart. getValueDisplay then
 * reaches the display through getThermometerPlot. The value and the style both come from
 * FontStyleAccessor.getPdfEmbedded, called with the chart and its value display.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot.thermometer;

import com.syvovik.PdfFontEmbeddedProperty;
import com.syvovik.core.gui.FontStyleAccessor;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IValueDisplay;
import com.syvovik.model.structure.chart.plot.IThermometerPlot;
import com.syvovik.model.structure.impl.Style;

public final class ValueDisplayPDFFontEmbeddedEditor	
	extends PdfFontEmbeddedProperty
{

	protected IFont getFont(IChart chart)
	{
		return getValueDisplay(chart).getFont();
	}

	private IValueDisplay getValueDisplay(IChart chart)
	{
		return getThermometerPlot(chart).getValueDisplay();
	}
	
	private IThermometerPlot getThermometerPlot(IChart chart)
	{
		// The unchecked cast throws ClassCastException when the chart's plot is not a thermometer
		// plot.
		return (IThermometerPlot) chart.getPlot();
	}
	
	@Override
	public Object getValue(ReportElement element)
	{
		// The return type is Object, but the result is always the BooleanValue built by
		// getEmbeddedValue.
		return getEmbeddedValue((IChart) element);
	}
	
	public BooleanValue getEmbeddedValue(IChart chart)
	{
		// The accessor's value is cast to Boolean, so it must be a Boolean or null.
		return new BooleanValue((Boolean) FontStyleAccessor.getPdfEmbedded(chart, getValueDisplay(chart)).getValue());
	}

	@Override
	protected IFont getFont(ReportElement element)
	{
		return getFont((IChart) element);
	}

	protected Style getStyle(IChart chart)
	{
		// Uses the same getPdfEmbedded lookup as getEmbeddedValue and casts its style to the
		// concrete Style class.
		return (Style) FontStyleAccessor.getPdfEmbedded(chart, getValueDisplay(chart)).getStyle();
	}

	@Override
	protected Style getStyle(ReportElement element)
	{
		return getStyle((IChart) element);
	}

}
