package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartTitleFontAccessor3 extends FontPropertyAccessor<IChart> {

	ChartTitleFontAccessor3(IChart component) {
		super(component);
	}

	@Override
	public ITextFont getFont() {
		return getComponent().getTitleFont();
	}
}
