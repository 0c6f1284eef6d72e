/*
 * Boolean accessor owned by one chart whose font is taken from the meter plot that
 * ChartPlots.requireMeterPlot returns for a second chart.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartOtherFontProperty extends AbstractBooleanAccessor<IChart> {
	private final IChart otherChart;

	ChartOtherFontProperty(IChart chart, IChart otherChart) {
		super(chart);
		this.otherChart = otherChart;
	}

	@Override
	public ITextFont getFont() {
		// The lookup goes through otherChart on every call, never through the owning chart given
		// to the superclass.
		return ChartPlots.requireMeterPlot(otherChart).getTextFont();
	}
}
