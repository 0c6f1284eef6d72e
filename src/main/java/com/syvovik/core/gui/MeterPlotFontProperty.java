/*
 * Property tied to a chart that returns the plot font of a meter plot given at construction,
 * rather than a font held by the chart.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.plot.IMeterPlot;

class MeterPlotFontProperty extends BooleanStyleProperty<IChart> {

	private final IMeterPlot plot;

	MeterPlotFontProperty(final IChart chart, final IMeterPlot plot) {
		super(chart);

		this.plot = plot;
	}

	@Override
	public ITextFont getFont() {
		return plot.getPlotFont();
	}
}
