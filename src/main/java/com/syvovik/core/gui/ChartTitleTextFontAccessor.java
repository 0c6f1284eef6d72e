/*
 * Exposes the chart element's own text font, the same one its getTextFont returns, to the
 * inherited strikethrough-accessor logic.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartTitleTextFontAccessor extends AbstractStrikethroughAccessor<IChart> {

	ChartTitleTextFontAccessor(IChart chart) {
		super(chart);
	}

	@Override
	public ITextFont getFont() {
		return getElement().getTextFont();
	}
}
