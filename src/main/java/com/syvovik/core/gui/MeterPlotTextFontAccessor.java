/*
 * Supplies a meter plot's text font to the inherited accessor logic, which is built on the chart
 * element while the font comes from the separately held plot.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.plot.IMeterPlot;

class MeterPlotTextFontAccessor extends AbstractFontNameAccessor<IChart> {

	private final IMeterPlot  plot;

	MeterPlotTextFontAccessor(IChart chart, IMeterPlot plot) {
		super(chart);
		this.plot = plot;
	}

	@Override
	public ITextFont getFont() {
		return plot.getTextFont();
	}
}
