/*
 * Supplies the header font of the chart held by the PDF encoding accessor base, read through
 * getElement on every call.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartHeaderFontAdapter extends AbstractPdfEncodingAccessor<IChart> {

	ChartHeaderFontAdapter(IChart chart) {
		super(chart);
	}

	@Override
	public ITextFont getFont() {
		return getElement().getHeaderFont();
	}

}
