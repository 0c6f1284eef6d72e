/*
 * Supplies the font of one chart axis to the strikethrough logic inherited from
 * AbstractStrikethroughAccessor.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.format.IChartAxis;

/**
 * Axis font accessor.
 */
class AxisFont extends AbstractStrikethroughAccessor<IChart> {
    private final IChartAxis axis;

    AxisFont(IChart chart, IChartAxis axis) {
        super(chart);
        this.axis = axis;
    }

    @Override
    public ITextFont getFont() {
        // Reads from the axis given at construction, not from the chart held by the superclass.
        return axis.getFont();
    }
}
