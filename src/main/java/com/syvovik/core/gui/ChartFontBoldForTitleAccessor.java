/*
 * Boolean style accessor for a chart whose font is the chart's own font, read from the element
 * held by the superclass.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartFontBoldForTitleAccessor extends BooleanStyleAccessor<IChart> {
	ChartFontBoldForTitleAccessor(IChart element) {
		super(element);
	}

	@Override
	public ITextFont getFont() {
		return getElement().getFont();
	}
}
