/*
 * Binds the accessor base class to a chart, supplying the chart's own font as the font it works
 * on.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartFont extends AbstractStrikethroughAccessor<IChart> {
	ChartFont(final IChart chart) {
		super(chart);
	}

	@Override
	public ITextFont getFont() {
		return getElement().getFont();
	}
}
