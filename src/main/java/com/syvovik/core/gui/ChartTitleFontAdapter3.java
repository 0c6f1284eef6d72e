package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartTitleFontAdapter3 extends
	ChildElementBooleanProperty2<IChart> {

    ChartTitleFontAdapter3(IChart ichart) {
	super(ichart);
    }

    @Override
    public ITextFont getFont() {
	return getElement().getTextFont();
    }

}
