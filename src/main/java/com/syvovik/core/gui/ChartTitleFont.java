/*
 * Points the inherited PDF encoding handling at the source chart's title font, looked up again on
 * every call.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartTitleFont extends AbstractPdfEncodingAccessor<IChart> {

    ChartTitleFont(IChart source) {
        super(source);
    }

    @Override
    public ITextFont getFont() {
        return getSource().getTitleFont();
    }
}
