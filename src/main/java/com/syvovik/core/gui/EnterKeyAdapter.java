/*
 * Applies the owner panel's colour value when Return or keypad Enter is pressed; all other keys
 * are ignored.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

class EnterKeyAdapter extends KeyAdapter {
	final NumericPanel owner;

	EnterKeyAdapter(NumericPanel owner) {
		this.owner = owner;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if (e.keyCode == SWT.CR
				|| e.keyCode == SWT.KEYPAD_CR)
			owner.applyColorValue();

	}
}
