/*
 * Bold-style accessor bound to a chart whose font is taken from the given value display instead of
 * from the chart.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IValueDisplay;

class ValueDisplayBoldAccessor extends BooleanStyleAccessor<IChart> {

    ValueDisplayBoldAccessor(final IChart chart, final IValueDisplay display) {
        super(chart);
        this.display = display;
    }

    private final IValueDisplay display;

    @Override
    public ITextFont getFont() {
        return display.getFont();
    }
}
