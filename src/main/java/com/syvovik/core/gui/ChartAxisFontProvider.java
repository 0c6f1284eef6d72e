package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.format.IChartAxis;

/**
 * Reuses the font name accessor for a chart, but takes the font from the given axis's label font
 * and not from the chart itself.
 */
class ChartAxisFontProvider extends AbstractFontNameAccessor<IChart>
{

	private final IChartAxis axis;

	ChartAxisFontProvider(IChart chart, IChartAxis chartAxis)
	{
		super(chart);

		// The axis is fixed at construction, so each axis needs its own provider.
		this.axis = chartAxis;
	}

	@Override
	public ITextFont getFont()
	{
		return this.axis.getLabelFont();
	}
}
