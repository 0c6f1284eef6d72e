/*
 * Font name accessor whose font is the text font of the meter plot that
 * ChartPropertyPairs.requireMeterPlot obtains from the stored chart.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartTextFontFromChart extends AbstractFontNameAccessor<IChart>
{
	private final IChart chart;

	ChartTextFontFromChart(IChart element, IChart chart)
	{
		super(element);
		this.chart = chart;
	}

	/** {@inheritDoc} */
	@Override
	public ITextFont getFont()
	{
		return ChartPropertyPairs.requireMeterPlot(chart).getTextFont();
	}
}
