/*
 * Maps keys typed in the width field to editor actions: Enter from either the main or the keypad
 * key commits the text, and Escape reverts through the editor's context.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.components.list;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

class ListWidthKeyListener extends KeyAdapter {
	final ListContentsWidthPropertyEditor editor;

	ListWidthKeyListener(ListContentsWidthPropertyEditor editor) {
		this.editor = editor;
	}

	public void keyPressed(KeyEvent e) {
		if (e.character == SWT.KEYPAD_CR || e.character == '\r') {
			this.editor.commitText();
			if (ListContentsWidthPropertyEditor.busy == 0) {
				return;
			}
		}
		// '\033' is the Escape character, code 27.
		if (e.character == '\033') {
			this.editor.getContext().revert(this.editor);
			return;
		}
	}
}
