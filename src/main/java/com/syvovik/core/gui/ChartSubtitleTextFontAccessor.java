/*
 * Supplies the text font of the chart's meter plot, which ChartPropertyPairs.requireMeterPlot
 * finds on the second chart argument rather than on the element passed to the superclass.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartSubtitleTextFontAccessor extends ChildElementBooleanProperty<IChart> {

	private final IChart  chart;

	ChartSubtitleTextFontAccessor(final IChart element, IChart chart) {
		super(element);
		this.chart = chart;
	}

	@Override
	public ITextFont getFont() {
		return ChartPropertyPairs.requireMeterPlot(chart).getTextFont();
	}
}
