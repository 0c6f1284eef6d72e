/*
 * Exposes the strikethrough flag of a chart's text font, read from the held chart each time the
 * font is asked for.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartTextFontStrikethroughAccessor extends
	AbstractStrikethroughAccessor<IChart> {

    ChartTextFontStrikethroughAccessor(IChart ichart) {
	super(ichart);
    }

    @Override
    public ITextFont getFont() {
	return getElement().getTextFont();
    }

}
