/*
 * Exposes the font of a chart's value display to the inherited integer child-property handling,
 * keeping the chart as source while the display given at construction supplies the font.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IValueDisplay;

class ValueDisplayFontSizeAccessor extends ChildIntegerProperty<IChart> {
    
    ValueDisplayFontSizeAccessor(IChart source, IValueDisplay link) {
        super(source);
        this.display = link;
    }

    @Override
    public ITextFont getFont() {
        return display.getFont();
    }
    
    private final IValueDisplay display;

}
