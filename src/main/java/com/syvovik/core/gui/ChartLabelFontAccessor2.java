package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartLabelFontAccessor2 extends AbstractFontNameAccessor<IChart> {

    ChartLabelFontAccessor2(final IChart chart) {
        super(chart);
    }

    @Override
    public ITextFont getFont() {
        final IChart chart = getElement();
        return chart.getTitleFont();
    }

}
