package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartFontProperty2 extends BooleanStyleAccessor<IChart> {
	ChartFontProperty2(IChart element) {
		super(element);
	}

	@Override
	public ITextFont getFont() {
		return getElement().getFont();
	}
}
