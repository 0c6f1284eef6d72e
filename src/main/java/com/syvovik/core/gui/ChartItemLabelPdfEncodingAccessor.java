/*
 * PDF encoding accessor for a chart; the font comes from the item label style of the second chart
 * argument, not from the element.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartItemLabelPdfEncodingAccessor extends AbstractPdfEncodingAccessor<IChart>
{
	private final IChart chart;

	ChartItemLabelPdfEncodingAccessor(IChart element, IChart chart)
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
