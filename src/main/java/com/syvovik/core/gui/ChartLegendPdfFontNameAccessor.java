package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

/**
 * PDF font name of the chart legend font.
 */
class ChartLegendPdfFontNameAccessor extends AbstractPdfFontNameAccessor<IChart> {

	ChartLegendPdfFontNameAccessor(final IChart chart) {
		super(chart);
	}

	/**
	 * The edited chart's legend font, looked up again on each call.
	 */
	@Override
	public ITextFont getFont() {
		return getElement().getLegendFont();
	}
}
