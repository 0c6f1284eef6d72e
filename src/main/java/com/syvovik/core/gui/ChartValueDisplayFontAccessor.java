/*
 * Integer property on a chart whose font is the one held by a separately supplied value display,
 * not the chart's own font.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IValueDisplay;

class ChartValueDisplayFontAccessor extends ChildIntegerProperty<IChart> {

	ChartValueDisplayFontAccessor(IChart elements, IValueDisplay display) {
		super(elements);
		this.display = display;
	}

	private final IValueDisplay	display;

	@Override
	public ITextFont getFont() {

		return display.getFont();
	}

}
