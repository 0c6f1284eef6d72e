/*
 * Gives BooleanStyleAccessor the main font of the wrapped IChart, fetched from the element on
 * every getFont call.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartFontResolver extends BooleanStyleAccessor<IChart>
{
	ChartFontResolver(IChart element)
	{
		super(element);
	}

	@Override
	public ITextFont getFont()
	{
		return getElement().getFont();
	}
}
