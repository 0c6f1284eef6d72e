/*
 * Points the inherited PDF font-name handling at the source chart's subtitle font, looked up again
 * on every call.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartSubtitleFont extends AbstractPdfFontNameAccessor<IChart> {

    ChartSubtitleFont(IChart s) {
        super(s);
    }

    @Override
    public ITextFont getFont() {
        return getSource().getSubtitleFont();
    }
}
