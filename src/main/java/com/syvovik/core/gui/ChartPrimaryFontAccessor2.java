package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

/**
 * Strikethrough flag of the chart font.
 */
class ChartPrimaryFontAccessor2 extends AbstractStrikethroughAccessor<IChart> {

	ChartPrimaryFontAccessor2(final IChart chart) {
		super(chart);
	}

	@Override
	public ITextFont getFont() {
		return getElement().getFont();
	}
}
