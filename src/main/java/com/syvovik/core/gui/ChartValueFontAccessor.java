package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IValueDisplay;

/**
 * Chart value font accessor.
 * 
 */

class ChartValueFontAccessor extends BooleanStyleProperty<IChart> {

    /**
     * Value display to display font for.
     */

    private final IValueDisplay display;

    /**
     * Creates the accessor for the given chart and value display.
     */

    ChartValueFontAccessor(IChart chart, IValueDisplay display) {
        super(chart);
        this.display = display;
    }

    /*
     * (non-Javadoc)
     * @see com.syvovik.core.gui.BooleanStyleProperty#getFont()
     */

    @Override
    public ITextFont getFont() {
        return this.display.getFont();
    }
}
