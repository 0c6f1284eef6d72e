/*
 * Points the inherited boolean property logic at the item label font of a chart.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartLegendFontProvider extends ChildElementBooleanProperty<IChart>
{

	private final IChart chart;

	ChartLegendFontProvider(IChart chart, IChart any)
	{
		super(chart);

		// The font comes from the second argument, not the chart given to the superclass.
		this.chart = any;
	}

	@Override
	public ITextFont getFont()
	{
		return ChartStyles.itemLabel(this.chart).getFont();
	}
}
