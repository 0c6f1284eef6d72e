package com.syvovik.core.gui.eclipse.view.properties.editors.components.list;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ListContentsWidthPropertyEditor$3 extends SelectionAdapter {
	final ListContentsWidthPropertyEditor editor;

	ListContentsWidthPropertyEditor$3(ListContentsWidthPropertyEditor editor) {
		this.editor = editor;
	}

	public void widgetSelected(SelectionEvent e) {
		this.editor.updateValue((Integer) null);
	}
}
