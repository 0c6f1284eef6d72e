/*
 * Binds the inherited AbstractBooleanAccessor logic to the wrapped chart's title font, read from
 * the chart on every getFont call rather than cached.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartTitleFontProvider extends AbstractBooleanAccessor<IChart> {
    ChartTitleFontProvider(IChart element) {
        super(element);
    }

    @Override
    public ITextFont getFont() {
        return getElement().getTitleFont();
    }
}
