/*
 * Supplies the font of the value display passed in, not a font of the chart; the chart is only
 * handed to the superclass.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IValueDisplay;

class ValueDisplayFontAccessor extends AbstractPdfFontNameAccessor<IChart> {

	private final IValueDisplay display;

	ValueDisplayFontAccessor(IChart component, IValueDisplay display) {
		super(component);
		this.display = display;
	}

	@Override
	public ITextFont getFont() {
		return this.display.getFont();
	}
}
