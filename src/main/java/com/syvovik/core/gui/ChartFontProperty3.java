package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartFontProperty3 extends AbstractPdfEncodingAccessor<IChart>
{
	private final IChart chart;

	ChartFontProperty3(IChart element, IChart chart)
	{
		super(element);
		this.chart = chart;
	}

	/** {@inheritDoc} */
	@Override
	public ITextFont getFont()
	{
		return ChartStyles.itemLabel(chart).getFont();
	}
}
