/*
 * Feeds AbstractPdfEncodingAccessor the wrapped chart's label font, the same font
 * ChartAxisFontResolver returns.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartLegendFontResolver extends AbstractPdfEncodingAccessor<IChart>
{
	ChartLegendFontResolver(IChart element)
	{
		super(element);
	}

	@Override
	public ITextFont getFont()
	{
		return getElement().getLabelFont();
	}
}
