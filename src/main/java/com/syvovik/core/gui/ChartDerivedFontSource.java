/*
 * Supplies the item-label style font of a chart to a BooleanStyleAccessor.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartDerivedFontSource extends BooleanStyleAccessor<IChart> {
    /**
     * This chart's item-label style provides the font, and it may differ from the element passed
     * to the superclass.
     */
    private final IChart chart;

    ChartDerivedFontSource(IChart element, IChart chart) {
        super(element);
        this.chart = chart;
    }

    @Override
    public ITextFont getFont() {
        return ChartStyles.itemLabel(this.chart).getFont();
    }
}
