/*
 * Reads the font straight from the element the base class returns through getElement, which was
 * built on the given chart.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartFontProvider extends ChildElementBooleanProperty<IChart> {
	ChartFontProvider(IChart chart) {
		super(chart);
	}

	@Override
	public ITextFont getFont() {
		return this.getElement().getTextFont();
	}
}
