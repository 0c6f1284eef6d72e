/*
 * Exposes a PDF font name for one chart axis, with the chart as the edited element and the font
 * taken from that axis.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.format.IChartAxis;

/**
 * PDF font name of a chart axis title font.
 */
class ChartAxisTitleFontAccessor extends AbstractPdfFontNameAccessor<IChart> {

	private final IChartAxis axis;

	ChartAxisTitleFontAccessor(final IChart chart, final IChartAxis axis) {
		super(chart);
		this.axis = axis;
	}

	/**
	 * Label font of the axis; its PDF font name is the default value, and its inherited flag sends
	 * the lookup to the style chain.
	 */
	@Override
	public ITextFont getFont() {
		return axis.getLabelFont();
	}
}
