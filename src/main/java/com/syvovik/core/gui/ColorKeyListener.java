package com.syvovik.core.gui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

/**
 * Applies the colour typed for the selected font when Enter is pressed.
 */
class ColorKeyListener extends KeyAdapter {

	final NumericPanel owner;

	ColorKeyListener(final NumericPanel owner) {
		this.owner = owner;
	}

	@Override
	public void keyPressed(final KeyEvent e) {
		if ((e.character == SWT.CR || e.keyCode == SWT.KEYPAD_CR) && owner.selectedFont != null) {
			owner.applyColorValue();
		}
	}
}
