/*
 * Points the inherited bold-style logic at the tick label font of a chart's meter plot.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class MeterTickLabelBoldAccessor extends BooleanStyleAccessor<IChart>
{

	private final IChart chart;

	MeterTickLabelBoldAccessor(IChart chart, IChart any)
	{
		super(chart);

		// The font comes from this second argument, not the chart given to the superclass.
		this.chart = any;
	}

	@Override
	public ITextFont getFont()
	{
		return ChartPropertyPairs.requireMeterPlot(this.chart).getLabelFont();
	}
}
