/*
 * Applies the toggle editor button's checked state to the editor as a Boolean each time the button
 * is selected.
 */
package com.syvovik;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ToggleSelectionAdapter extends SelectionAdapter {
	final ToggleEditor owner;

	ToggleSelectionAdapter(ToggleEditor toggleEditor) {
		owner = toggleEditor;
	}

	public void widgetSelected(SelectionEvent e) {
		owner.applyValue(Boolean.valueOf(owner.button.getSelection()));
	}
}
