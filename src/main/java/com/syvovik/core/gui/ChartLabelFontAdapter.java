/*
 * Supplies the label font of the chart held by the boolean style property base, read from the
 * element on every call.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartLabelFontAdapter extends BooleanStyleProperty<IChart> {

	ChartLabelFontAdapter(IChart chart) {
		super(chart);
	}

	@Override
	public ITextFont getFont() {
		return getElement().getLabelFont();
	}

}
