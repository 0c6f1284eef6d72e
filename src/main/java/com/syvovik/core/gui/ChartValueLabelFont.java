/*
 * PDF-encoding accessor that hands the chart to its base class and keeps the value display only so
 * getFont can read its font.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IValueDisplay;

class ChartValueLabelFont extends
		AbstractPdfEncodingAccessor<IChart> {

	ChartValueLabelFont(IChart chart,
			IValueDisplay valueDisplay) {
		super(chart);
		this.valueDisplay = valueDisplay;
	}

	@Override
	public ITextFont getFont() {
		return this.valueDisplay.getFont();
	}

	private final IValueDisplay valueDisplay;
}
