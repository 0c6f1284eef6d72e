package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartDefaultFont2 extends BooleanStyleAccessor<IChart> {
    
    ChartDefaultFont2(IChart source) {
        super(source);
    }

    @Override
    public ITextFont getFont() {
        return ((IChart)getElement()).getDefaultFont();
    }
}
