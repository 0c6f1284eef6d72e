/*
 * Exposes the font size of a chart's subtitle font, looked up afresh on the held chart each time
 * the inherited property asks for it.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

/**
 * Font size of the chart subtitle font.
 */
class ChartSubtitleFontSizeAccessor extends ChildIntegerProperty<IChart> {

	ChartSubtitleFontSizeAccessor(final IChart chart) {
		super(chart);
	}

	@Override
	public ITextFont getFont() {
		return ((IChart) getElement()).getSubtitleFont();
	}
}
