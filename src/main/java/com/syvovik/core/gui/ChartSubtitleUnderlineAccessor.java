/*
 * Supplies the subtitle font of the chart element held by the superclass, looked up again on each
 * call.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartSubtitleUnderlineAccessor extends ChildElementBooleanProperty<IChart> {

	ChartSubtitleUnderlineAccessor(IChart component) {
		super(component);
	}

	@Override
	public ITextFont getFont() {
		return getElement().getSubtitleFont();
	}
}
