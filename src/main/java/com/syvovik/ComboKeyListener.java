/*
 * Commits the owner's current combo text when Return or the keypad Enter key is pressed; every
 * other key is ignored.
 */
package com.syvovik;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

class ComboKeyListener extends KeyAdapter {
	final ComboProperty owner;

	ComboKeyListener(ComboProperty owner) {

		this.owner = owner;


	}

	public void keyPressed(KeyEvent e) {
		if ((e.keyCode == SWT.CR) || (e.keyCode == SWT.KEYPAD_CR)) {
			this.owner.commitValue(this.owner.combo.getCombo().getText());
		}
	}

}
