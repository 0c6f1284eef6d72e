/*
 * Supplies the font of the value display given at construction, while the chart goes to the
 * superclass as the element.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IValueDisplay;

class ValueDisplayFontAdapter extends BooleanStyleProperty<IChart> {
	private final IValueDisplay display;

	ValueDisplayFontAdapter(IChart element, IValueDisplay display) {
		super(element);
		this.display = display;
	}

	@Override
	public ITextFont getFont() {
		return display.getFont();
	}
}
