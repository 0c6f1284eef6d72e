/*
 * Font name accessor whose font comes from the meter plot passed in, not from the chart given to
 * the base class.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.plot.IMeterPlot;

class MeterPlotPdfFontNameAccessor extends AbstractPdfFontNameAccessor<IChart> {
	MeterPlotPdfFontNameAccessor(IChart chart, IMeterPlot plot2) {
		super(chart);
		this.plot = plot2;
	}

	@Override
	public ITextFont getFont() {
		return this.plot.getTextFont();
	}

	private final IMeterPlot plot;
}
