/*
 * Returns the font of the meter plot that ChartPropertyPairs.requireMeterPlot yields for a second
 * chart, not for the chart handed to the base class.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartBaseFontProvider extends BooleanStyleProperty<IChart> {
	private final IChart baseChart;

	ChartBaseFontProvider(IChart chart, IChart baseChart) {
		super(chart);
		this.baseChart = baseChart;
	}

	@Override
	public ITextFont getFont() {
		return ChartPropertyPairs.requireMeterPlot(
				this.baseChart)
				.getTextFont();
	}
}
