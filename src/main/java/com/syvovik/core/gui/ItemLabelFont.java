/*
 * Lets AbstractBooleanAccessor read the font of one item label instead of the chart's.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IItemLabel;

/**
 * Item label font accessor.
 * @exclude
 */
class ItemLabelFont extends AbstractBooleanAccessor<IChart> {
    private final IItemLabel itemLabel;
    ItemLabelFont(IChart chart, IItemLabel itemLabel) {
        // The chart goes only to the superclass; the font always comes from the item label.
        super(chart);
        this.itemLabel = itemLabel;
    }

    @Override
    public ITextFont getFont() {
        return itemLabel.getFont();
    }
}
