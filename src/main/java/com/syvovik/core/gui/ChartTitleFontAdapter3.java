package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartTitleFontAdapter3 extends
	AbstractStrikethroughAccessor<IChart> {

    ChartTitleFontAdapter3(IChart ichart) {
	super(ichart);
    }

    @Override
    public ITextFont getFont() {
	return getElement().getTextFont();
    }

}
