/*
 * Supplies the text font of the meter plot given at construction, while the chart goes to the
 * superclass as the element.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.plot.IMeterPlot;

class MeterPlotFontAdapter extends BooleanStyleAccessor<IChart> {
	private final IMeterPlot plot;

	MeterPlotFontAdapter(IChart element, IMeterPlot plot) {
		super(element);
		this.plot = plot;
	}

	@Override
	public ITextFont getFont() {
		return plot.getTextFont();
	}
}
