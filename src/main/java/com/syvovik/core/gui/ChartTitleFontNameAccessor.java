/*
 * Font-name accessor for a chart that returns the chart's title font, looked up afresh on every
 * call.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartTitleFontNameAccessor extends AbstractFontNameAccessor<IChart> {

    ChartTitleFontNameAccessor(final IChart chart) {
        super(chart);
    }

    @Override
    public ITextFont getFont() {
        final IChart chart = getElement();
        return chart.getTitleFont();
    }

}
