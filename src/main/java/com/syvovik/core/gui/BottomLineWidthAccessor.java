package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

/**
 * Line width of the bottom pen of the box of the edited style.
 */
class BottomLineWidthAccessor implements ValueHolder<NumberValue<Float>> {

	/**
	 * Reads and writes through currentStyle at call time, so it follows whichever style the panel
	 * is editing.
	 */
	final PropertiesPanel panel;

	BottomLineWidthAccessor(final PropertiesPanel panel) {
		this.panel = panel;
	}

	@Override
	public NumberValue<Float> getValue() {
		return panel.currentStyle.getBox().getBottomPen().getLineWidth();
	}

	@Override
	public void setValue(final NumberValue<Float> value) {
		panel.currentStyle.getBox().getBottomPen().setLineWidth(value);
	}
}
