package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartFontAdapter2 extends AbstractFontNameAccessor<IChart> {
	ChartFontAdapter2(IChart element) {
		super(element);
	}

	@Override
	public ITextFont getFont() {
		return getElement().getChartFont();
	}
}
