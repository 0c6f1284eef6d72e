/*
 * Supplies the wrapped chart's own chart font, read from the element on each call rather than kept
 * at construction.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartFontNameAccessor extends AbstractFontNameAccessor<IChart> {
	ChartFontNameAccessor(IChart element) {
		super(element);
	}

	@Override
	public ITextFont getFont() {
		return getElement().getChartFont();
	}
}
