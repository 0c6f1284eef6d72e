/*
 * Passes the font of one chart value display, rather than the chart's own font, to the inherited
 * property logic keyed to the chart element.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IValueDisplay;

class ValueDisplayFontSource extends ChildElementBooleanProperty<IChart> {
    private final IValueDisplay display;

    ValueDisplayFontSource(IChart element, IValueDisplay display) {
        super(element);
        this.display = display;
    }



    public ITextFont getFont() {
        return display.getFont();
    }
}
