/*
 * Reads strikethrough from the given value display's font instead of from the chart; the chart is
 * only passed to the superclass as the element.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IValueDisplay;

class ValueDisplayStrikethroughAccessor extends AbstractStrikethroughAccessor<IChart> {

    private final IValueDisplay valueDisplay;

    ValueDisplayStrikethroughAccessor(final IChart chart, final IValueDisplay valueDisplay) {
        super(chart);
        this.valueDisplay = valueDisplay;
    }

    @Override
    public ITextFont getFont() {
        return valueDisplay.getFont();
    }


}
