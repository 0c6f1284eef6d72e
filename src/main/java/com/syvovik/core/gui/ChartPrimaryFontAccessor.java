/*
 * Hands the inherited boolean font property the chart's main font, so the flag it edits lives
 * there.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

/**
 * Underline flag of the chart font.
 */
class ChartPrimaryFontAccessor extends ChildElementBooleanProperty<IChart> {

	ChartPrimaryFontAccessor(final IChart chart) {
		super(chart);
	}

	@Override
	public ITextFont getFont() {
		return getElement().getFont();
	}
}
