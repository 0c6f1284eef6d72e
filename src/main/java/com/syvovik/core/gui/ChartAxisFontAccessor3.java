package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartAxisFontAccessor3 extends BooleanStyleProperty<IChart> {

	ChartAxisFontAccessor3(IChart component) {
		super(component);
	}

	@Override
	public ITextFont getFont() {
		return getElement().getTitleFont();
	}
}
