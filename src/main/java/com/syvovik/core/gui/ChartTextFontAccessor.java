/*
 * Supplies the chart element's own text font to the inherited style-accessor logic for that chart.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartTextFontAccessor extends BooleanStyleAccessor<IChart> {

	ChartTextFontAccessor(IChart chart) {
		super(chart);
	}

	@Override
	public ITextFont getFont() {
		return getElement().getTextFont();
	}
}
