/*
 * Adapts the top pen line width of the PropertiesPanel's current style to ValueHolder, reading and
 * writing it directly. currentStyle and its box must exist at each call.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

class TopLineWidthAccessor implements ValueHolder<NumberValue<Float>> {

	final PropertiesPanel  owner;

	TopLineWidthAccessor(PropertiesPanel styledialog) {
		owner = styledialog;
	}

	@Override
	public NumberValue<Float> getValue() {
		return owner.currentStyle.getBox().getTopPen().getLineWidth();
	}

	@Override
	public void setValue(NumberValue<Float> value) {
		owner.currentStyle.getBox().getTopPen().setLineWidth(value);
	}
}
