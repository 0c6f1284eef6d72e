/*
 * Selection listener that clears a ClearableDialogCellEditor: marks it dirty, sets its value to
 * null, then fires the apply-value notification.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ClearValueAdapter extends SelectionAdapter {

	final ClearableDialogCellEditor editor;

	ClearValueAdapter(ClearableDialogCellEditor editor) {
		this.editor = editor;
	}

	public void widgetSelected(SelectionEvent e) {
		editor.markDirty();
		editor.doSetValue(null);
		editor.fireApplyEditorValue();
	}

}
