package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IItemLabel;

/**
 * PDF embedded flag of the item label font of a chart.
 */
class ChartItemLabelFontAdapter extends BooleanStyleProperty<IChart> {

	private final IItemLabel label;

	ChartItemLabelFontAdapter(final IChart chart, final IItemLabel label) {
		super(chart);
		this.label = label;
	}

	@Override
	public ITextFont getFont() {
		return label.getFont();
	}
}
