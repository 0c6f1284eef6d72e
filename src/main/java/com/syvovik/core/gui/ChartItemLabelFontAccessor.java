/*
 * Boolean property bound to a chart that reads its font from the given item label instead of from
 * the chart itself.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IItemLabel;

class ChartItemLabelFontAccessor extends ChildElementBooleanProperty<IChart> {

    ChartItemLabelFontAccessor(final IChart chart, final IItemLabel label) {
        super(chart);
        this.label = label;
    }

    private final IItemLabel label;

    @Override
    public ITextFont getFont() {
        return label.getFont();
    }
}
