/*
 * Supplies the chart's subtitle font to the superclass, reading it from the chart anew on every
 * call.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartSubtitleFontAccessor extends AbstractBooleanAccessor<IChart> {

	ChartSubtitleFontAccessor(IChart component) {
		super(component);
	}

	@Override
	public ITextFont getFont() {
		return getComponent().getSubtitleFont();
	}
}
