/*
 * Serves the chart's data font through getFont, the hook the inherited PDF-encoding accessor uses
 * to read its font from the chart.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartDataFontAccessor extends AbstractPdfEncodingAccessor<IChart> {

    ChartDataFontAccessor(final IChart chart) {
        super(chart);
    }

    @Override
    public ITextFont getFont() {
        final IChart chart = getElement();
        return chart.getDataFont();
    }

}
