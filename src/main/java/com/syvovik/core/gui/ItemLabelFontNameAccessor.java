/*
 * Feeds the font of one chart item label into the inherited font-name handling, keeping the chart
 * as source while the label supplies the font.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IItemLabel;

class ItemLabelFontNameAccessor extends AbstractFontNameAccessor<IChart> {
    ItemLabelFontNameAccessor(IChart source, IItemLabel label) {
        super(source);
        this.label = label;
    }

    @Override
    public ITextFont getFont() {
        return label.getFont();
    }
    
    private final IItemLabel label;

}
