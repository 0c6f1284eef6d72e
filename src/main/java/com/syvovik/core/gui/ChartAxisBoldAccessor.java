/*
 * Exposes the bold flag of one axis's label font, with the chart as the element the accessor
 * edits.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.format.IChartAxis;

/**
 * Bold flag of a chart axis font.
 */
class ChartAxisBoldAccessor extends BooleanStyleAccessor<IChart> {

	/**
	 * Source of the font; the chart passed to the superclass supplies none here.
	 */
	private final IChartAxis axis;

	ChartAxisBoldAccessor(final IChart chart, final IChartAxis axis) {
		super(chart);
		this.axis = axis;
	}

	@Override
	public ITextFont getFont() {
		return axis.getLabelFont();
	}
}
