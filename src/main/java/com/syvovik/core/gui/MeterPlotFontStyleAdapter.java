package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.plot.IMeterPlot;

/**
 * Italic flag of the tick label font of a meter plot.
 */
class MeterPlotFontStyleAdapter extends AbstractBooleanAccessor<IChart> {

	private final IMeterPlot plot;

	MeterPlotFontStyleAdapter(final IChart chart, final IMeterPlot plot) {
		super(chart);
		this.plot = plot;
	}

	@Override
	public ITextFont getFont() {
		return plot.getTickLabelFont();
	}
}
