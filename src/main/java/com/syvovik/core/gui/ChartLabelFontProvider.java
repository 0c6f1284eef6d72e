/*
 * Exposes the wrapped chart's label font through getFont, so the inherited
 * AbstractFontNameAccessor logic acts on that font.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartLabelFontProvider extends AbstractFontNameAccessor<IChart> {
    ChartLabelFontProvider(IChart element) {
        super(element);
    }

    @Override
    public ITextFont getFont() {
        return getElement().getLabelFont();
    }
}
