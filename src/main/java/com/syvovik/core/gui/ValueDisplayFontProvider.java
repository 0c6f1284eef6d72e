/*
 * Supplies the font of the value display passed in; the owning chart goes only to the base class.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IValueDisplay;

class ValueDisplayFontProvider extends AbstractBooleanAccessor<IChart> {
	ValueDisplayFontProvider(IChart chart, IValueDisplay display) {
		super(chart);
		this.display = display;
	}

	@Override
	public ITextFont getFont() {
		return this.display.getTextFont();
	}

	private final IValueDisplay display;
}
