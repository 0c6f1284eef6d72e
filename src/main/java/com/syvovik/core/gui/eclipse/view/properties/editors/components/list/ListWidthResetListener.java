/*
 * Clears the contents width: clicking the reset tool item passes null to the width editor's
 * updateValue, the same null that blank text commits when busy is 0.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.components.list;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ListWidthResetListener extends SelectionAdapter {
	final ListContentsWidthPropertyEditor editor;

	ListWidthResetListener(ListContentsWidthPropertyEditor editor) {
		this.editor = editor;
	}

	public void widgetSelected(SelectionEvent e) {
		this.editor.updateValue((Integer) null);
	}
}
