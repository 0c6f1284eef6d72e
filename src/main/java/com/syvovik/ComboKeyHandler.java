/*
 * Commits the combo's text to the editor as a string value on Return or keypad Enter, without
 * first comparing it with the value already shown.
 */
package com.syvovik;

import com.syvovik.model.structure.StringPropertyValue;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

class ComboKeyHandler extends KeyAdapter {
	final ComboPropertyEditor<?> editor;

	ComboKeyHandler(final ComboPropertyEditor<?> editor) {
		this.editor = editor;
	}

	@Override
	public void keyPressed(final KeyEvent e) {
		if (e.keyCode == SWT.CR || e.keyCode == SWT.KEYPAD_CR) {
			this.editor.changeValue(new StringPropertyValue(this.editor.viewer.getCombo().getText()));
		}
	}
}
