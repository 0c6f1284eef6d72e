package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartTitleTextFontAccessor extends ChildElementBooleanProperty2<IChart> {

	ChartTitleTextFontAccessor(IChart chart) {
		super(chart);
	}

	@Override
	public ITextFont getFont() {
		return getElement().getTextFont();
	}
}
