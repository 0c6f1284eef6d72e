/*
 * Supplies the tick label font of the meter plot given at construction, while the chart itself
 * goes to the superclass.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.plot.IMeterPlot;

class MeterPlotFontAccessor extends ChildIntegerProperty<IChart> {

	private final IMeterPlot plot;

	MeterPlotFontAccessor(IChart component, IMeterPlot plot) {
		super(component);
		this.plot = plot;
	}

	@Override
	public ITextFont getFont() {
		return plot.getTickLabelFont();
	}
}
