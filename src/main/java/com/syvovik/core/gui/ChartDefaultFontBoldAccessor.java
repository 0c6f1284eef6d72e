/*
 * Supplies the chart's default font to the inherited boolean style handling, casting the element
 * from getElement back to a chart on each call.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartDefaultFontBoldAccessor extends BooleanStyleAccessor<IChart> {
    
    ChartDefaultFontBoldAccessor(IChart source) {
        super(source);
    }

    @Override
    public ITextFont getFont() {
        return ((IChart)getElement()).getDefaultFont();
    }
}
