/*
 * Returns the font of the IValueDisplay passed in, not of the chart, to the
 * AbstractFontNameAccessor superclass; the chart goes only to the superclass constructor.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IValueDisplay;

class ChartValueFontResolver extends AbstractFontNameAccessor<IChart>
{
	ChartValueFontResolver(IChart element, IValueDisplay d)
	{
		super(element);
		this.display = d;
	}

	@Override
	public ITextFont getFont()
	{
		return display.getFont();
	}
	
	private final IValueDisplay display;
}
