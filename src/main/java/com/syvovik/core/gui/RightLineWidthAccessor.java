/*
 * Value holder for the line width of the right pen of the panel's current style box.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

class RightLineWidthAccessor implements ValueHolder<NumberValue<Float>> {
	final PropertiesPanel panel;

	RightLineWidthAccessor(PropertiesPanel propertiespanel) {
		panel = propertiespanel;
	}

	@Override
	public NumberValue<Float> getValue() {
		// The current style is looked up on every call, so the holder follows whichever style the
		// panel holds, which must be non-null here.
		return panel.currentStyle.getBox().getRightPen().getLineWidth();
	}

	@Override
	public void setValue(NumberValue<Float> in) {
		// Replaces the width value object on the right pen.
		panel.currentStyle.getBox().getRightPen().setLineWidth(in);
	}

}
