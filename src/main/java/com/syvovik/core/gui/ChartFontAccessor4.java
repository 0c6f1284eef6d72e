package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartFontAccessor4 extends ChildIntegerProperty<IChart> {

    ChartFontAccessor4(final IChart chart) {
        super(chart);
    }

    @Override
    public ITextFont getFont() {
        return ((IChart) getElement()).getFont();
    }
}
