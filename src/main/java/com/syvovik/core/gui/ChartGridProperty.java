package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

/**
 * Strikethrough flag of the tick label font of a meter chart.
 */
class ChartGridProperty extends AbstractStrikethroughAccessor<IChart> {

	private final IChart referenceChart;

	ChartGridProperty(final IChart chart, final IChart referenceChart) {
		super(chart);
		this.referenceChart = referenceChart;
	}

	/**
	 * The font comes from referenceChart, not the edited chart, and requireMeterPlot is applied to
	 * it on every call.
	 */
	@Override
	public ITextFont getFont() {
		return ChartPropertyPairs.requireMeterPlot(referenceChart).getTickLabelFont();
	}
}
