/*
 * Hands the base accessor one chart as its element while taking the font from the meter plot of a
 * second chart.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartOwnerFontProvider extends AbstractPdfEncodingAccessor<IChart> {
    private final IChart chart;

    ChartOwnerFontProvider(IChart owner, IChart element) {
        super(owner);
        this.chart = element;
    }

    @Override
    public ITextFont getFont() {
        // The chart stored here, not the owner passed to super, is the one whose meter plot
        // supplies the font, so the font can come from a different chart than getElement returns.
        return ChartPropertyPairs.requireMeterPlot(this.chart).getTickLabelFont();
    }
}
