/*
 * Gives AbstractFontNameAccessor the font of one value display instead of the chart's font.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IValueDisplay;

/**
 * Value display font adapter.
 */
class ValueDisplayFont extends AbstractFontNameAccessor<IChart> {
    private final IValueDisplay valueDisplay;

    ValueDisplayFont(IChart chart, IValueDisplay valueDisplay) {
        // The chart goes only to the superclass; the font always comes from the value display.
        super(chart);
        this.valueDisplay = valueDisplay;
    }

    @Override
    public ITextFont getFont() {
        return valueDisplay.getFont();
    }
}
