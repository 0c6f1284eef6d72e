package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

/**
 * Implements accessor for boolean attributes from parent chart style.
 * 
 */

class ParentChartFontAccessor extends AbstractBooleanAccessor<IChart> {

    /**
     * Underlying parent chart.
     */

    private final IChart parentChart;

    /**
     * Constructor.
     */

    ParentChartFontAccessor(IChart chart, IChart parentChart) {
        super(chart);
        this.parentChart = parentChart;
    }

    /*
     * (non-Javadoc)
     * @see com.syvovik.core.gui.AbstractBooleanAccessor#getFont()
     */
    @Override
    public ITextFont getFont() {
        return ChartStyles.itemLabel(this.parentChart).getFont();
    }
}
