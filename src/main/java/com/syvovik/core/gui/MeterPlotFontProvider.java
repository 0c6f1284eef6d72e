/*
 * Gives the inherited AbstractStrikethroughAccessor logic the tick label font of a meter plot
 * passed in separately, while the chart stays the accessor's element and the plot is fixed at
 * construction.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.plot.IMeterPlot;

class MeterPlotFontProvider extends AbstractStrikethroughAccessor<IChart> {
    private final IMeterPlot plot;

    MeterPlotFontProvider(IChart element, IMeterPlot plot) {
        super(element);
        this.plot = plot;
    }

    @Override
    public ITextFont getFont() {
        return this.plot.getTickLabelFont();
    }
}
