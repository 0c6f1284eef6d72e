package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IItemLabel;

class ChartItemLabelFontProperty2 extends AbstractPdfFontNameAccessor<IChart> {
	private final IItemLabel label;

	ChartItemLabelFontProperty2(IChart element, IItemLabel label) {
		super(element);
		this.label = label;
	}

	@Override
	public ITextFont getFont() {
		return label.getFont();
	}
}
