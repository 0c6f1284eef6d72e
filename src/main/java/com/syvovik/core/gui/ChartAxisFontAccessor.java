/*
 * A boolean accessor over a chart whose font comes from one given axis rather than from the chart.
 * getFont returns that axis's label font, so each axis needs its own accessor.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.format.IChartAxis;

class ChartAxisFontAccessor extends AbstractBooleanAccessor<IChart> {
    /**
     * Referenced chart axis.
     */
    private final IChartAxis axis;

    ChartAxisFontAccessor(final IChart element, final IChartAxis axis) {
        super(element);
        this.axis = axis;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ITextFont getFont() {
        return axis.getLabelFont();
    }
}
