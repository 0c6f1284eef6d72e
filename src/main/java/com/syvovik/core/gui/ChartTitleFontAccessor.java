package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

/**
 * Accessor for the chart's title font style.
 * 
 */

class ChartTitleFontAccessor extends ChildElementFontFlagProperty<IChart> {

    /**
     * Creates the accessor for the given chart.
     */

    ChartTitleFontAccessor(IChart chart) {
        super(chart);
    }

    /*
     * (non-Javadoc)
     * @see com.syvovik.core.gui.ChildElementFontFlagProperty#getFont()
     */
    @Override
    public ITextFont getFont() {
        return this.getElement().getTitleFont();
    }
}
