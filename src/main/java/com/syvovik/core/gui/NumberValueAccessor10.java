package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

class NumberValueAccessor10 implements ValueHolder<NumberValue<Float>> {

	final PropertiesPanel  owner;

	NumberValueAccessor10(PropertiesPanel styledialog) {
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
