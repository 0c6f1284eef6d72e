/*
 * Passes the font of one chart axis, rather than the chart's own font, to the inherited accessor
 * logic, which stays keyed to the owning chart element.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.format.IChartAxis;

class AxisFontSource extends AbstractPdfEncodingAccessor<IChart> {
    private final IChartAxis axis;

    AxisFontSource(IChart element, IChartAxis axis) {
        super(element);
        this.axis = axis;
    }



    public ITextFont getFont() {
        return axis.getFont();
    }

}
