package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

/**
 * PDF font name of the chart title font.
 */
class ChartFontNameAdapter extends AbstractPdfFontNameAccessor<IChart> {

	ChartFontNameAdapter(final IChart chart) {
		super(chart);
	}

	@Override
	public ITextFont getFont() {
		// Uses the chart title font.
		return getElement().getTitleFont();
	}
}
