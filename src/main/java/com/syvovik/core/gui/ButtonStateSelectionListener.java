/*
 * Enables the owning dialog's sort-field edit and remove buttons while the viewer selection is
 * non-empty, and disables both when it becomes empty.
 */
package com.syvovik.core.gui;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class ButtonStateSelectionListener implements ISelectionChangedListener {
	final DataSetEditorDialog owner;

	ButtonStateSelectionListener(DataSetEditorDialog owner) {
		this.owner = owner;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		owner.sortFieldsEditButton.setEnabled(!event.getSelection().isEmpty());
		owner.sortFieldsRemoveButton.setEnabled(!event.getSelection().isEmpty());
	}
}
