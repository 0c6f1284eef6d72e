/*
 * Boolean accessor bound to a chart that reads its font from a given value display rather than
 * from the chart itself.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IValueDisplay;

class ChartValueFont extends
		AbstractBooleanAccessor<IChart> {
	ChartValueFont(IChart chart,
			IValueDisplay valueDisplay) {
		super(chart);
		this.valueDisplay = valueDisplay;
	}

	@Override
	public ITextFont getFont() {
		return this.valueDisplay.getFont();
	}

	private final IValueDisplay valueDisplay;
}
