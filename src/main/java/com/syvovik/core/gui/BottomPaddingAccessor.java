/*
 * Adapts the bottom padding of the panel's current style box to the ValueHolder interface. Each
 * call re-reads owner.currentStyle, so the accessor follows whichever style is current.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

class BottomPaddingAccessor implements ValueHolder<NumberValue<Integer>> {
	final PropertiesPanel owner;

	BottomPaddingAccessor(final PropertiesPanel w) {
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
