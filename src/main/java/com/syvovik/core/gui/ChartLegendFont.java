/*
 * Gives AbstractPdfEncodingAccessor a font read from the owner kept by the superclass, built from
 * the constructor's chart.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

/**
 * Chart font accessor.
 */
class ChartLegendFont extends AbstractPdfEncodingAccessor<IChart> {
    ChartLegendFont(IChart chart) {
        super(chart);
    }

    @Override
    public ITextFont getFont() {
        return getOwner().getFont();
    }
}
