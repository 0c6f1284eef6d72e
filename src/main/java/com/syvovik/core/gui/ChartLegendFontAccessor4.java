package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartLegendFontAccessor4 extends BooleanStyleProperty<IChart> {

    ChartLegendFontAccessor4(final IChart chart) {
        super(chart);
    }

    @Override
    public ITextFont getFont() {
        return getElement().getLegendFont();
    }

}
