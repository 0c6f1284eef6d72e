/*
 * Reports the whole font of a thermometer plot's value display as a single property value.
 * getValue casts the element to IChart and takes the font from DebugFlags.valueDisplayFont,
 * passing the chart and its value display. getFont instead returns the display's own font object
 * directly.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot.thermometer;

import com.syvovik.AbstractFontPropertyEditor;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IValueDisplay;
import com.syvovik.model.structure.chart.plot.IThermometerPlot;

public final class ValueDisplayFontStyleEditor	
extends AbstractFontPropertyEditor {

	protected ITextFont getFont(IChart chart)
	{
		return getValueDisplay(chart).getFont();
	}
	
	public ITextFont getFontValue(IChart chart)
	{
		// The shown value comes from DebugFlags, not from getFont, so the two paths are separate
		// lookups.
		return DebugFlags.valueDisplayFont(chart, getValueDisplay(chart));
	}
	
	private IValueDisplay getValueDisplay(IChart chart)
	{
		// The unchecked cast throws ClassCastException when the chart's plot is not a thermometer
		// plot.
		return ((IThermometerPlot) chart.getPlot()).getValueDisplay();
	}
	
	@Override
	public ITextFont getValue(ReportElement element)
	{
		IChart chart = (IChart) element;
		return getFontValue(chart);
	}

	@Override
	protected ITextFont getFont(ReportElement element)
	{
		return getFont((IChart) element);
	}

}
