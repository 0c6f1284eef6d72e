/*
 * Exposes the underline flag of a value display's font, with the chart as the edited element and
 * the font taken from the given display rather than from the chart.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IValueDisplay;

/**
 * Underline flag of the value display font of a chart.
 */
class ChartValueDisplayUnderlineAccessor extends ChildElementBooleanProperty<IChart> {

	private final IValueDisplay display;

	ChartValueDisplayUnderlineAccessor(final IChart chart, final IValueDisplay display) {
		super(chart);
		this.display = display;
	}

	@Override
	public ITextFont getFont() {
		return display.getFont();
	}
}
