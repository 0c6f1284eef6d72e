package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

/**
 * Line width of the pen of the whole box of the edited style.
 */
class QuadrantNumberAccessor implements ValueHolder<NumberValue<Float>> {

	final PropertiesPanel panel;

	QuadrantNumberAccessor(final PropertiesPanel panel) {
		this.panel = panel;
	}

	/**
	 * Both methods dereference panel.currentStyle, its box and its pen, so a style must be loaded
	 * before either runs.
	 */
	@Override
	public NumberValue<Float> getValue() {
		return panel.currentStyle.getBox().getPen().getLineWidth();
	}

	@Override
	public void setValue(final NumberValue<Float> value) {
		panel.currentStyle.getBox().getPen().setLineWidth(value);
	}
}
