package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

/**
 * PDF font name of the chart legend font.
 */
class ChartPlotFontAdapter2 extends AbstractPdfFontNameAccessor<IChart> {

	ChartPlotFontAdapter2(final IChart chart) {
		super(chart);
	}

	@Override
	public ITextFont getFont() {
		return getElement().getLegendFont();
	}
}
