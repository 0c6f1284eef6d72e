/*
 * Boolean style property for a chart whose font is the chart's legend font, fetched through
 * getElement on each call.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartLegendPdfEmbeddedAccessor extends BooleanStyleProperty<IChart> {

    ChartLegendPdfEmbeddedAccessor(final IChart chart) {
        super(chart);
    }

    @Override
    public ITextFont getFont() {
        return getElement().getLegendFont();
    }

}
