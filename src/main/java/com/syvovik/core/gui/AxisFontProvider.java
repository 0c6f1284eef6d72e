/*
 * Supplies the font of the axis passed in, while the base class is built on the owning chart. Font
 * reads go to that axis, not to the chart.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.format.IChartAxis;

class AxisFontProvider extends ChildIntegerProperty<IChart> {
	AxisFontProvider(IChart chart, IChartAxis axis) {
		super(chart);
		this.axis = axis;
	}

	@Override
	public ITextFont getFont() {
		return this.axis.getTextFont();
	}

	private final IChartAxis axis;
}
