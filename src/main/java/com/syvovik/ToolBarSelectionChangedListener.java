/*
 * Enables the owner's add and remove buttons together when the viewer selection is non-empty, and
 * disables both when it is empty.
 */
package com.syvovik;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class ToolBarSelectionChangedListener implements ISelectionChangedListener {
	final DatasetRunDialog owner;

	ToolBarSelectionChangedListener(DatasetRunDialog owner) {
		this.owner = owner;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		this.owner.addButton.setEnabled(!event.getSelection().isEmpty());
		this.owner.removeButton.setEnabled(!event.getSelection().isEmpty());
	}

}
