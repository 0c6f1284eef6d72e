/*
 * Passes the font of one chart item label, rather than the chart's own font, to the inherited
 * accessor logic keyed to the chart element.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IItemLabel;

class ItemLabelFontSource extends AbstractStrikethroughAccessor<IChart> {
    private final IItemLabel label;

    ItemLabelFontSource(IChart element, IItemLabel label) {
        super(element);
        this.label = label;
    }



    public ITextFont getFont() {
        return label.getFont();
    }

}
