/*
 * PDF font name accessor owned by a chart that reads its font from one item label, so the owning
 * element and the font source are different objects.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IItemLabel;

class ChartItemLabelPdfFontNameAccessor extends AbstractPdfFontNameAccessor<IChart> {
	private final IItemLabel label;

	ChartItemLabelPdfFontNameAccessor(IChart element, IItemLabel label) {
		super(element);
		this.label = label;
	}

	@Override
	public ITextFont getFont() {
		return label.getFont();
	}
}
