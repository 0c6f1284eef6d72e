/*
 * PDF encoding accessor for a chart whose font comes from a given value display; the chart goes to
 * the superclass and the display serves getFont.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IValueDisplay;

class ChartDisplayFontAdapter extends AbstractPdfEncodingAccessor<IChart> {

    private final IValueDisplay display;

	ChartDisplayFontAdapter(IChart ichart, IValueDisplay display) {
	    super(ichart);
	    this.display = display;
	}

	@Override
	public ITextFont getFont() {
	    return display.getFont();
	}
}
