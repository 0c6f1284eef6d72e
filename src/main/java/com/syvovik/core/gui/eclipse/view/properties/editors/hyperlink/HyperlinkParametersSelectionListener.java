/*
 * Connects table selection changes to the editor's delete button. It reads the viewer's current
 * selection rather than the event's, and runs on every change, including clearing the selection.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.hyperlink;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;

class HyperlinkParametersSelectionListener implements ISelectionChangedListener {

	final HyperlinkParametersEditor editor;

	HyperlinkParametersSelectionListener(HyperlinkParametersEditor editor) {
		super();
		this.editor = editor;
	}

    // Enables the delete item only while a row is selected
    public void selectionChanged(SelectionChangedEvent event) {
        // The check against StructuredSelection.EMPTY means that a selection with no elements
        // disables the button, as does a null one.
        editor.deleteItem.setEnabled(editor.tableViewer.getSelection() != null && !StructuredSelection.EMPTY.equals(editor.tableViewer.getSelection()));
    }
}
