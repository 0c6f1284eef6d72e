/*
 * Integer property of a chart bound to its title font, which it reads from the element held by the
 * parent class.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

/**
 * Font size of the chart title font.
 */
class ChartFontSizeAdapter extends ChildIntegerProperty<IChart> {

	ChartFontSizeAdapter(final IChart chart) {
		super(chart);
	}

	@Override
	public ITextFont getFont() {
		return ((IChart) getElement()).getTitleFont();
	}
}
