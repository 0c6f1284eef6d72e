/*
 * Supplies the chart's default font to an AbstractFontNameAccessor bound to the same chart, and
 * reads it afresh on each getFont call.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartDefaultFontSource extends AbstractFontNameAccessor<IChart> {
    ChartDefaultFontSource(IChart element) {
        super(element);
    }

    @Override
    public ITextFont getFont() {
        return this.getElement().getDefaultFont();
    }
}
