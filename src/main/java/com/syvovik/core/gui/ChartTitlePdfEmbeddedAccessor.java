/*
 * Supplies the title font of the chart element held by the superclass, fetched anew on every call.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartTitlePdfEmbeddedAccessor extends BooleanStyleProperty<IChart> {

	ChartTitlePdfEmbeddedAccessor(IChart component) {
		super(component);
	}

	@Override
	public ITextFont getFont() {
		return getElement().getTitleFont();
	}
}
