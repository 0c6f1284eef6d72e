package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

/**
 * Font size of the chart subtitle font.
 */
class ChartFontAdapter3 extends ChildIntegerProperty<IChart> {

	ChartFontAdapter3(final IChart chart) {
		super(chart);
	}

	@Override
	public ITextFont getFont() {
		return ((IChart) getElement()).getSubtitleFont();
	}
}
