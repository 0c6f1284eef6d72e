package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolItem;

/**
 * Writes a decimal number typed in a text field to the current style once the user leaves the field or presses
 * Enter, and enables the reset item. {@link #setEnabled(boolean)} arms or disarms the pending edit.
 */
class EnablementToggle extends KeyAdapter implements FocusListener, ModifyListener {

	final PropertiesPanel owner;
	private final Text text;
	private final ValueHolder<NumberValue<Float>> valueHolder;
	private final ToolItem resetItem;
	private boolean enabled;

	EnablementToggle(final PropertiesPanel owner, final Text text, final ValueHolder<NumberValue<Float>> valueHolder,
			final ToolItem resetItem) {
		this.owner = owner;
		this.text = text;
		this.valueHolder = valueHolder;
		this.resetItem = resetItem;
	}

	/** Sets whether the text holds an edit not yet written to the style. */
	void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}

	private void apply() {
		if (!enabled || owner.currentStyle == null) {
			return;
		}
		enabled = false;
		try {
			valueHolder.setValue(new NumberValue<Float>(Float.valueOf(text.getText().trim().replace(',', '.'))));
			resetItem.setEnabled(true);
		} catch (final NumberFormatException e) {
			final NumberValue<Float> value = valueHolder.getValue();
			text.setText(value == null || value.getValue() == null ? "" : String.valueOf(value.getValue()));
			enabled = false;
		}
	}

	@Override
	public void keyPressed(final KeyEvent event) {
		if (event.keyCode == SWT.CR || event.keyCode == SWT.KEYPAD_CR) {
			apply();
		}
	}

	@Override
	public void focusGained(final FocusEvent event) {
		// nothing to do
	}

	@Override
	public void focusLost(final FocusEvent event) {
		apply();
	}

	@Override
	public void modifyText(final ModifyEvent event) {
		enabled = true;
	}
}
