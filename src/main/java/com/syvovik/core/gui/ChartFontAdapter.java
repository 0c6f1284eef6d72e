/*
 * Supplies the item label font to the strikethrough accessor base; the first constructor argument
 * goes to the base, and the second is used to look up the font.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartFontAdapter extends AbstractStrikethroughAccessor<IChart> {

	/**
	 * The chart from the second constructor argument, which ChartStyles.itemLabel reads on every
	 * getFont call.
	 */
	private final IChart chart;

	ChartFontAdapter(IChart chart, IChart chart1) {
		super(chart);
		this.chart = chart1;
	}

	@Override
	public ITextFont getFont() {
		return ChartStyles.itemLabel(chart).getFont();
	}

}
