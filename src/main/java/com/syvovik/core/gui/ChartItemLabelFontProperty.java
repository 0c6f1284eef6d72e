/*
 * Property bound to a chart whose font comes from an item label given at construction, not from
 * the chart itself.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IItemLabel;

class ChartItemLabelFontProperty extends ChildIntegerProperty<IChart> {

	private final IItemLabel label;

	ChartItemLabelFontProperty(final IChart element,
			final IItemLabel label) {
		super(element);

		this.label = label;
	}

	@Override
	public ITextFont getFont() {
		return label.getLabelFont();
	}
}
