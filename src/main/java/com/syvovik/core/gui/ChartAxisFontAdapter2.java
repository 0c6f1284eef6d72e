package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.format.IChartAxis;

class ChartAxisFontAdapter2 extends
	AbstractFontNameAccessor<IChart> {

    private final IChartAxis axis;

	ChartAxisFontAdapter2(IChart ichart, IChartAxis axis_) {
	    super(ichart);
	    axis = axis_;
	}

	@Override
	public ITextFont getFont() {
	    return axis.getLabelFont();
	}
    }
