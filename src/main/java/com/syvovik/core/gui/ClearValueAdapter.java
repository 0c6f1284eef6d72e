package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ClearValueAdapter extends SelectionAdapter {

	final ColorCellEditor2 editor;

	ClearValueAdapter(ColorCellEditor2 editor) {
		this.editor = editor;
	}

	public void widgetSelected(SelectionEvent e) {
		editor.markDirty();
		editor.doSetValue(null);
		editor.fireApplyEditorValue();
	}

}
