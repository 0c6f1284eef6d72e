/*
 * Passes the chart element's own font to the inherited font-name accessor logic.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartFontSource extends AbstractFontNameAccessor<IChart> {

    ChartFontSource(IChart element) {
		super(element);
	}

/**
	 * @return the font
	 */
	@Override
	public ITextFont getFont() {
		return getElement().getFont();
	}
}
