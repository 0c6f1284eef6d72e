package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolItem;

/**
 * Writes a decimal number typed in a text field to the current style once the user leaves the field or presses
 * Enter, and enables the reset item. {@link #setEnabled(boolean)} arms or disarms the pending edit.
 */
class EnablementToggle extends StyleNumberTextListener<Float> {

	EnablementToggle(final PropertiesPanel owner, final Text text, final ValueHolder<NumberValue<Float>> valueHolder,
			final ToolItem resetItem) {
		super(owner, text, valueHolder, resetItem);
	}

	@Override
	protected Float parse(final String text) {
		return Float.valueOf(text.replace(',', '.'));
	}

	/** Sets whether the text holds an edit not yet written to the style. */
	void setEnabled(final boolean enabled) {
		setModified(enabled);
	}
}
