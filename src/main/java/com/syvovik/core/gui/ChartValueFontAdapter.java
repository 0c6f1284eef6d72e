/*
 * Boolean style accessor on a chart whose font comes from a given value display; the chart goes to
 * the superclass and the display serves getFont.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IValueDisplay;

class ChartValueFontAdapter extends BooleanStyleAccessor<IChart> {

    private final IValueDisplay display;

	ChartValueFontAdapter(IChart ichart, IValueDisplay display) {
		super(ichart);
		this.display = display;
	}

	@Override
	public ITextFont getFont() {
	    return display.getFont();
	}
}
