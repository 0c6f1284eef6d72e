package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartLegendFontAccessor3 extends ChildElementBooleanProperty<IChart> {

	ChartLegendFontAccessor3(IChart component) {
		super(component);
	}

	@Override
	public ITextFont getFont() {
		return getElement().getSubtitleFont();
	}
}
