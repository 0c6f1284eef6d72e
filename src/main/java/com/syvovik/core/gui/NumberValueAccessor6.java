package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

class NumberValueAccessor6 implements ValueHolder<NumberValue<Integer>> {
	final PropertiesPanel owner;

	NumberValueAccessor6(final PropertiesPanel w) {
		owner = w;
	}

	@Override
	public NumberValue<Integer> getValue() {
		return owner.currentStyle.getBox().getBottomPadding();
	}

	@Override
	public void setValue(final NumberValue<Integer> value) {
		owner.currentStyle.getBox().setBottomPadding(value);
	}
}
