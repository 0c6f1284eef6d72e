/*
 * Exposes the font of one chart axis to the inherited boolean-property handling, keeping the chart
 * as source while the axis given at construction supplies the font.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.format.IChartAxis;

class ChartAxisUnderlineAccessor extends ChildElementBooleanProperty<IChart> {
    
    ChartAxisUnderlineAccessor(IChart source, IChartAxis axis) {
        super(source);
        this.axis = axis;
    }

    @Override
    public ITextFont getFont() {
        return axis.getFont();
    }
    
    private final IChartAxis axis;

}
