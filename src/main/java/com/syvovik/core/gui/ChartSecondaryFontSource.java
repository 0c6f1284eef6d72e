/*
 * Supplies the font of the chart's meter plot, as resolved by ChartPropertyPairs.requireMeterPlot,
 * to an AbstractPdfFontNameAccessor.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartSecondaryFontSource extends AbstractPdfFontNameAccessor<IChart> {
    /**
     * The meter plot and its font are looked up from this chart on every call.
     */
    private final IChart chart;

    ChartSecondaryFontSource(IChart element, IChart chart) {
        super(element);
        this.chart = chart;
    }

    @Override
    public ITextFont getFont() {
        return ChartPropertyPairs.requireMeterPlot(this.chart).getFont();
    }
}
