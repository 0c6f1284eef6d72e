/*
 * Commits the width editor's text when the field loses focus, and selects all of it on focus gain
 * so that typing replaces the current value.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.components.list;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;

class ListWidthFocusListener implements FocusListener {
	final ListContentsWidthPropertyEditor editor;

	ListWidthFocusListener(ListContentsWidthPropertyEditor editor) {
		this.editor = editor;
	}

	public void focusLost(FocusEvent e) {
		this.editor.commitText();
	}

	public void focusGained(FocusEvent e) {
		this.editor.text.selectAll();
	}
}
