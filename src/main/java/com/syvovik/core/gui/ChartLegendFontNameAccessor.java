/*
 * Exposes the font name of a chart's legend font, looked up afresh on the held chart each time the
 * font is asked for.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

/**
 * Font name of the chart legend font.
 */
class ChartLegendFontNameAccessor extends AbstractFontNameAccessor<IChart> {

	ChartLegendFontNameAccessor(final IChart chart) {
		super(chart);
	}

	@Override
	public ITextFont getFont() {
		return getElement().getLegendFont();
	}
}
