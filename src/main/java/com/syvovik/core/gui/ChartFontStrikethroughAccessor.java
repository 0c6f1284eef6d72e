/*
 * Ties the strikethrough accessor to a chart, so getFont returns the font of the element handed to
 * the superclass.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

/**
 * Strikethrough flag of the chart font.
 */
class ChartFontStrikethroughAccessor extends AbstractStrikethroughAccessor<IChart> {

	ChartFontStrikethroughAccessor(final IChart chart) {
		super(chart);
	}

	@Override
	public ITextFont getFont() {
		return getElement().getFont();
	}
}
