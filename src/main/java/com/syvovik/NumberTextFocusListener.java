/*
 * Commits a NumberProperty's text when its field loses focus, but only after an edit has set the
 * dirty flag. The flag is then cleared so an unchanged field is not committed again.
 */
package com.syvovik;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;

class NumberTextFocusListener implements FocusListener {
	final NumberProperty owner;

	NumberTextFocusListener(final NumberProperty numberProperty) {
		super();
		this.owner = numberProperty;
	}

	public void focusLost(final FocusEvent e) {
		if (owner.dirty) {
			final String newNumber = owner.text.getText();
			NumberProperty.commitText(owner, newNumber);
			owner.dirty = false;
		}
	}

	/**
	 * Selecting all text on focus lets the next keystroke replace the whole number.
	 */
	public void focusGained(final FocusEvent e) {
		owner.text.selectAll();
	}
}
