/*
 * Supplies the chart's title font to the superclass, read from the component each time getFont
 * runs.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartTitleBoldAccessor extends FontPropertyAccessor<IChart> {

	ChartTitleBoldAccessor(IChart component) {
		super(component);
	}

	@Override
	public ITextFont getFont() {
		return getComponent().getTitleFont();
	}
}
