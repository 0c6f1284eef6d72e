/*
 * Serves the chart's title font through getFont, so the inherited Boolean accessor reads its
 * italic setting from that font.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartTitleItalicAccessor extends AbstractBooleanAccessor<IChart> {

    ChartTitleItalicAccessor(final IChart chart) {
        super(chart);
    }

    @Override
    public ITextFont getFont() {
        final IChart chart = getElement();
        return chart.getTitleFont();
    }


}
