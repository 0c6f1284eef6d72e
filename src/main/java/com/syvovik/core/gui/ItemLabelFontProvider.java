/*
 * Supplies the font of the item label passed in; the owning chart goes only to the base class.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IItemLabel;

class ItemLabelFontProvider extends BooleanStyleAccessor<IChart> {
	ItemLabelFontProvider(IChart chart, IItemLabel itemLabel) {
		super(chart);
		this.label = itemLabel;
	}

	@Override
	public ITextFont getFont() {
		return this.label.getTextFont();
	}

	private final IItemLabel label;
}
