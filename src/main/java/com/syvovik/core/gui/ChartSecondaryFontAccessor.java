/*
 * Aims the inherited boolean font property at the chart's title font rather than at its main font.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

/**
 * Underline flag of the chart title font.
 */
class ChartSecondaryFontAccessor extends ChildElementBooleanProperty<IChart> {

	ChartSecondaryFontAccessor(final IChart chart) {
		super(chart);
	}

	@Override
	public ITextFont getFont() {
		return getElement().getTitleFont();
	}
}
