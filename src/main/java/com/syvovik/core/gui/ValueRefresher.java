package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolItem;

/**
 * Writes an integer typed in a text field to the current style once the user leaves the field or presses Enter,
 * and enables the reset item.
 */
class ValueRefresher extends StyleNumberTextListener<Integer> {

	ValueRefresher(final PropertiesPanel owner, final Text text, final ValueHolder<NumberValue<Integer>> valueHolder,
			final ToolItem resetItem) {
		super(owner, text, valueHolder, resetItem);
	}

	@Override
	protected Integer parse(final String text) {
		return Integer.valueOf(text);
	}

	/** Sets whether the text holds an edit not yet written to the style. */
	void refresh(final boolean modified) {
		setModified(modified);
	}
}
