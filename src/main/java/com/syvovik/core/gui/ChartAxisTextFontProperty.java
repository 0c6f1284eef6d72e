/*
 * Strikethrough accessor for a chart whose font is the given axis's label font, not a font held by
 * the chart itself.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.format.IChartAxis;

class ChartAxisTextFontProperty extends AbstractStrikethroughAccessor<IChart>
{
	private final IChartAxis axis;

	ChartAxisTextFontProperty(IChart chart, IChartAxis axis)
	{
		super(chart);
		this.axis = axis;
	}

	/** {@inheritDoc} */
	@Override
	public ITextFont getFont()
	{
		return axis.getLabelFont();
	}
}
