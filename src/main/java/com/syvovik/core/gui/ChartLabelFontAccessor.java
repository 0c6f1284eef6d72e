package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

/**
 * PDF embedded flag of the chart subtitle font.
 */
class ChartLabelFontAccessor extends BooleanStyleProperty<IChart> {

	ChartLabelFontAccessor(final IChart chart) {
		super(chart);
	}

	@Override
	public ITextFont getFont() {
		return getElement().getSubtitleFont();
	}
}
