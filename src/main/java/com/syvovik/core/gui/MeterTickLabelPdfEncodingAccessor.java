package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.plot.IMeterPlot;

/**
 * PDF encoding of the tick label font of a meter plot.
 */
class MeterTickLabelPdfEncodingAccessor extends AbstractPdfEncodingAccessor<IChart> {

	private final IMeterPlot plot;

	MeterTickLabelPdfEncodingAccessor(final IChart chart, final IMeterPlot plot) {
		super(chart);
		this.plot = plot;
	}

	/**
	 * Uses the plot given at construction. The chart only goes to the base accessor.
	 */
	@Override
	public ITextFont getFont() {
		return plot.getTickLabelFont();
	}
}
