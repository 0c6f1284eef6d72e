/*
 * Accessor bound to a chart whose getFont returns the value font of a value display passed in at
 * construction, not a font held by the chart.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IValueDisplay;

class ChartValueDisplayFontProperty extends
		AbstractStrikethroughAccessor<IChart> {

	private final IValueDisplay display;

	ChartValueDisplayFontProperty(final IChart element,
			final IValueDisplay display) {
		super(element);

		this.display = display;
	}

	@Override
	public ITextFont getFont() {
		return display.getValueFont();
	}
}
