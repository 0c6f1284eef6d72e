/*
 * Supplies an axis's label font to the inherited accessor logic, which is built on the chart
 * element while the font comes from the separately held axis.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.format.IChartAxis;

class AxisTextFontAccessor extends AbstractPdfEncodingAccessor<IChart> {

	private final IChartAxis  axis;

	AxisTextFontAccessor(IChart chart, IChartAxis axis) {
		super(chart);
		this.axis = axis;
	}

	@Override
	public ITextFont getFont() {
		return axis.getLabelFont();
	}
}
