/*
 * Font-name accessor for a chart whose font is the label font of one given axis; the chart goes to
 * the superclass and the axis serves getFont.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.format.IChartAxis;

class ChartAxisFontNameAccessor extends
	AbstractFontNameAccessor<IChart> {

    private final IChartAxis axis;

	ChartAxisFontNameAccessor(IChart ichart, IChartAxis axis_) {
	    super(ichart);
	    axis = axis_;
	}

	@Override
	public ITextFont getFont() {
	    return axis.getLabelFont();
	}
    }
