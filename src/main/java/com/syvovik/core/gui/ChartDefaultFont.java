/*
 * Feeds the chart's own text font into BooleanStyleProperty, reading it through the element the
 * superclass holds.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

/**
 * Chart font accessor.
 */
class ChartDefaultFont extends BooleanStyleProperty<IChart> {
    ChartDefaultFont(IChart chart) {
        super(chart);
    }

    @Override
    public ITextFont getFont() {
        return getElement().getFont();
    }
}
