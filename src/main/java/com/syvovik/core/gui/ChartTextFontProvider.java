/*
 * Points the PDF font name accessor at the chart's text font.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartTextFontProvider extends AbstractPdfFontNameAccessor<IChart>
{

	ChartTextFontProvider(IChart element)
	{
		super(element);
	}

	@Override
	public ITextFont getFont()
	{
		// The cast narrows the result of getElement to IChart, so getTextFont can be called.
		return ((IChart) getElement()).getTextFont();
	}
}
