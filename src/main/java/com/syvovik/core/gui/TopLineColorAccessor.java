package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

/**
 * Line colour of the top pen of the box of the edited style.
 */
class TopLineColorAccessor implements ValueHolder<NumberValue<Integer>> {

	/**
	 * Not copied: every call reads panel.currentStyle afresh, so the accessor follows whichever
	 * style the panel edits now.
	 */
	final PropertiesPanel panel;

	TopLineColorAccessor(final PropertiesPanel panel) {
		this.panel = panel;
	}

	@Override
	public NumberValue<Integer> getValue() {
		return panel.currentStyle.getBox().getTopPen().getColor();
	}

	@Override
	public void setValue(final NumberValue<Integer> value) {
		panel.currentStyle.getBox().getTopPen().setColor(value);
	}
}
