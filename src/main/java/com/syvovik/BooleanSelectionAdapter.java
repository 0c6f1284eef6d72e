/*
 * Forwards a button click to the owning editor by passing the button's current checked state to
 * its selectionChanged method.
 */
package com.syvovik;

import com.syvovik.model.structure.BooleanValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class BooleanSelectionAdapter extends SelectionAdapter {
	final StyledPropertyEditor<?, ?> owner;

	BooleanSelectionAdapter(StyledPropertyEditor<?, ?> basePropertyEditor) {
		owner = basePropertyEditor;
	}

	public void widgetSelected(SelectionEvent e) {
		owner.selectionChanged(owner.button.getSelection());
	}
}
