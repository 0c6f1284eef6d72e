/*
 * Supplies the chart's base font as the font of a ChildIntegerProperty bound to that chart, and
 * reads it from the element on every call.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartBaseFontSource extends ChildIntegerProperty<IChart> {
    ChartBaseFontSource(IChart element) {
        super(element);
    }

    @Override
    public ITextFont getFont() {
        return ((IChart)this.getElement()).getBaseFont();
    }
}
