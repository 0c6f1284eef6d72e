/*
 * Pushes the checked state of the owning pie editor's button into that editor as a Boolean each
 * time the button is selected.
 */
package com.syvovik;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class CheckboxSelectionAdapter extends SelectionAdapter {
	final AbstractCircularPieEditor owner;

	CheckboxSelectionAdapter(AbstractCircularPieEditor circularPieEditor) {
		owner = circularPieEditor;
	}

	public void widgetSelected(SelectionEvent e) {
		owner.updateValue(Boolean.valueOf(owner.button.getSelection()));
	}
}
