/*
 * Keyboard handling for a combo text editor: Escape reverts the edit, and Enter on either the main
 * keyboard or the numeric keypad commits the typed text.
 */
package com.syvovik;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

class KeyHandler extends KeyAdapter {
	final ComboTextEditor owner;

	KeyHandler(ComboTextEditor comboTextEditor) {
		owner = comboTextEditor;
	}

	public void keyPressed(KeyEvent e) {
		if (SWT.ESC == e.keyCode) {
			owner.revert();
		}
		if (SWT.CR == e.keyCode || SWT.KEYPAD_CR == e.keyCode) {
			owner.commitText();
		}
	}
}
