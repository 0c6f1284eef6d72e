/*
 * Boolean style property of a chart whose font is the label font of one given axis, so each axis
 * of a chart can get its own instance.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.format.IChartAxis;

/**
 * PDF embedded flag of a chart axis font.
 */
class ChartAxisVisibleAdapter extends BooleanStyleProperty<IChart> {

	private final IChartAxis axis;

	ChartAxisVisibleAdapter(final IChart chart, final IChartAxis axis) {
		super(chart);
		this.axis = axis;
	}

	@Override
	public ITextFont getFont() {
		return axis.getLabelFont();
	}
}
