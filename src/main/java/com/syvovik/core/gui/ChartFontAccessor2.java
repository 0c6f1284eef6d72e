package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartFontAccessor2 extends BooleanStyleAccessor<IChart> {

	ChartFontAccessor2(IChart elements) {
		super(elements);
	}

	@Override
	public ITextFont getFont() {

		return getElement().getFont();
	}

}
