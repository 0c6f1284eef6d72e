/*
 * Binds the inherited BooleanStyleProperty logic to the wrapped chart's label font, read from the
 * chart each time getFont is called.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartValueFontProvider extends BooleanStyleProperty<IChart> {
    ChartValueFontProvider(IChart element) {
        super(element);
    }

    @Override
    public ITextFont getFont() {
        return getElement().getLabelFont();
    }
}
