package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartDefaultFontProvider extends AbstractStringPropertyAdapter<IChart>
{

	ChartDefaultFontProvider(IChart chart)
	{
		super(chart);
	}

	@Override
	public ITextFont getFont()
	{
		return getElement().getDefaultFont();
	}
}
