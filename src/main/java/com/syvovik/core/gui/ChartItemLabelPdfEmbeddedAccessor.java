/*
 * Boolean style property on one chart whose font comes from the item label style of a second,
 * reference chart, looked up again on every getFont call.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartItemLabelPdfEmbeddedAccessor extends BooleanStyleProperty<IChart> {

	ChartItemLabelPdfEmbeddedAccessor(IChart elements,IChart reference) {
		super(elements);
		referenceChart=reference;
	}

	private final IChart referenceChart;


	@Override
	public ITextFont getFont() {

		return ChartStyles.itemLabel(referenceChart).getFont();
	}

}
