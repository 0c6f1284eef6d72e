/*
 * Integer property accessor on a chart that reads the chart's own font, casting the stored element
 * back to IChart.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartFontSizeAccessor extends ChildIntegerProperty<IChart> {

    ChartFontSizeAccessor(final IChart chart) {
        super(chart);
    }

    @Override
    public ITextFont getFont() {
        return ((IChart) getElement()).getFont();
    }
}
