package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

/**
 * Font name of the item label font of a chart.
 */
class ChartItemLabelFontNameAccessor extends AbstractFontNameAccessor<IChart> {

	private final IChart referenceChart;

	ChartItemLabelFontNameAccessor(final IChart chart, final IChart referenceChart) {
		super(chart);
		this.referenceChart = referenceChart;
	}

	/**
	 * The item label font is resolved from referenceChart on each call, not from the element
	 * passed to super.
	 */
	@Override
	public ITextFont getFont() {
		return ChartStyles.itemLabel(referenceChart).getFont();
	}
}
