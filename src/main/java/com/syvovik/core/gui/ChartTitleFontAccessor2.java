package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartTitleFontAccessor2 extends AbstractBooleanAccessor<IChart> {

	ChartTitleFontAccessor2(IChart eleemnts) {
		super(eleemnts);
	}

	@Override
	public ITextFont getFont() {

		return getElement().getFont();
	}

}
