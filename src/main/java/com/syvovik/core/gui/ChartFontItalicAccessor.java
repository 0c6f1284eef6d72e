/*
 * Boolean accessor bound to one chart that reads the font straight from that chart through
 * getElement on each call.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;

class ChartFontItalicAccessor extends AbstractBooleanAccessor<IChart> {

	ChartFontItalicAccessor(IChart eleemnts) {
		super(eleemnts);
	}

	@Override
	public ITextFont getFont() {

		return getElement().getFont();
	}

}
