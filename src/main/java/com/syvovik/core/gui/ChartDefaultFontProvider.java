/*
 * Points the PDF encoding accessor at the chart's default font.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartDefaultFontProvider extends AbstractPdfEncodingAccessor<IChart>
{

	ChartDefaultFontProvider(IChart chart)
	{
		super(chart);
	}

	@Override
	public ITextFont getFont()
	{
		// getElement returns the chart that was passed to the constructor.
		return getElement().getDefaultFont();
	}
}
