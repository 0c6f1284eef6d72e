package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IValueDisplay;

class ValueDisplayFont2 extends ChildIntegerProperty<IChart> {
    
    ValueDisplayFont2(IChart source, IValueDisplay link) {
        super(source);
        this.display = link;
    }

    @Override
    public ITextFont getFont() {
        return display.getFont();
    }
    
    private final IValueDisplay display;

}
