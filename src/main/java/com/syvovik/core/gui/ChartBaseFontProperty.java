/*
 * Font accessor over a chart that returns the chart's own font, read from the chart on each
 * getFont call.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartBaseFontProperty extends AbstractPdfFontNameAccessor<IChart> {

	ChartBaseFontProperty(final IChart owner) {
		super(owner);
	}

	@Override
	public ITextFont getFont() {
		return getElement().getChartFont();
	}
}
