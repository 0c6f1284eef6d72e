/*
 * Commits the text field's contents through ElementProperty.applyText when focus leaves it, and
 * selects all its text when focus arrives so typing replaces it.
 */
package com.syvovik;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;

class TextFocusListener implements FocusListener {
	final ElementProperty owner;

	TextFocusListener(ElementProperty elementProperty) {
		owner = elementProperty;
	}

	public void focusLost(FocusEvent e) {
		ElementProperty.applyText(owner, owner.text.getText());
	}

	public void focusGained(FocusEvent e) {
		owner.text.selectAll();
	}
}
