/*
 * Returns the text font of the meter plot that ChartPropertyPairs.requireMeterPlot gets from the
 * reference chart, not from the superclass element.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartTitleFontAdapter extends ChildIntegerProperty<IChart> {
	private final IChart referenceChart;

	ChartTitleFontAdapter(IChart element, IChart referenceChart) {
		super(element);
		this.referenceChart = referenceChart;
	}

	@Override
	public ITextFont getFont() {
		return ChartPropertyPairs.requireMeterPlot(referenceChart).getTextFont();
	}
}
