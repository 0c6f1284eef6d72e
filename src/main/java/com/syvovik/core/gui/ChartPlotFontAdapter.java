/*
 * Returns the font of ChartStyles.itemLabel for the reference chart, which is held apart from the
 * chart passed to the superclass.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartPlotFontAdapter extends AbstractPdfFontNameAccessor<IChart> {
	private final IChart referenceChart;

	ChartPlotFontAdapter(IChart element, IChart referenceChart) {
		super(element);
		this.referenceChart = referenceChart;
	}

	@Override
	public ITextFont getFont() {
		return ChartStyles.itemLabel(referenceChart).getFont();
	}
}
