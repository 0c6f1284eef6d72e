package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

/**
 * Font accessor for the chart font.
 * 
 */

class ChartFontAccessor extends ChildIntegerProperty<IChart> {

    /**
     * Creates the accessor for the given chart.
     */

    ChartFontAccessor(IChart chart) {
        super(chart);
    }

    /*
     * (non-Javadoc)
     * @see com.syvovik.core.gui.ChildIntegerProperty#getFont()
     */
    @Override
    public ITextFont getFont() {
        return ((IChart) this.getElement()).getChartFont();
    }
}
