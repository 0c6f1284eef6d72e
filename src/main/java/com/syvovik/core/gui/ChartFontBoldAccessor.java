/*
 * Exposes the bold flag of the chart's own font, looked up on the held chart each time it is asked
 * for.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartFontBoldAccessor extends BooleanStyleAccessor<IChart> {

	ChartFontBoldAccessor(IChart elements) {
		super(elements);
	}

	@Override
	public ITextFont getFont() {

		return getElement().getFont();
	}

}
