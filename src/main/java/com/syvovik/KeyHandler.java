package com.syvovik;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

class KeyHandler extends KeyAdapter {
	final ComboTextEditor this$0;

	KeyHandler(ComboTextEditor comboTextEditor) {
		this$0 = comboTextEditor;
	}

	public void keyPressed(KeyEvent e) {
		if (SWT.ESC == e.keyCode) {
			this$0.revert();
		}
		if (SWT.CR == e.keyCode || SWT.KEYPAD_CR == e.keyCode) {
			this$0.commitText();
		}
	}
}
