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
 * Writes a number typed in a text field to the current style once the user leaves the field or presses Enter, and
 * enables the reset item. A text that is not a number is replaced by the value held.
 */
abstract class StyleNumberTextListener<N extends Number> extends KeyAdapter implements FocusListener, ModifyListener {

	private final PropertiesPanel owner;
	private final Text text;
	private final ValueHolder<NumberValue<N>> valueHolder;
	private final ToolItem resetItem;
	private boolean modified;

	StyleNumberTextListener(final PropertiesPanel owner, final Text text, final ValueHolder<NumberValue<N>> valueHolder,
			final ToolItem resetItem) {
		this.owner = owner;
		this.text = text;
		this.valueHolder = valueHolder;
		this.resetItem = resetItem;
	}

	/** The number of a text; throws NumberFormatException when it is none. */
	protected abstract N parse(String text);

	/** Sets whether the text holds an edit not yet written to the style. */
	void setModified(final boolean modified) {
		this.modified = modified;
	}

	private void apply() {
		if (!modified || owner.currentStyle == null) {
			return;
		}
		modified = false;
		try {
			valueHolder.setValue(new NumberValue<N>(parse(text.getText().trim())));
			resetItem.setEnabled(true);
		} catch (final NumberFormatException e) {
			final NumberValue<N> value = valueHolder.getValue();
			text.setText(value == null || value.getValue() == null ? "" : String.valueOf(value.getValue()));
			modified = false;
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
		modified = true;
	}
}
