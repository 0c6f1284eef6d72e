/*
 * Boolean font accessor for a chart that reads the chart element's own text font.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartTextFontProperty extends AbstractBooleanAccessor<IChart>
{
	ChartTextFontProperty(IChart chart)
	{
		super(chart);
	}

	/** {@inheritDoc} */
	@Override
	public ITextFont getFont()
	{
		return getElement().getTextFont();
	}
}
