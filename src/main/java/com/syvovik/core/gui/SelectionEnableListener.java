/*
 * Enables the dialog's remove button only while the viewer's selection is non-empty, rechecking on
 * every selection change.
 */
package com.syvovik.core.gui;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class SelectionEnableListener implements ISelectionChangedListener {
	
	final KeyValueDialog owner;
	
	SelectionEnableListener(KeyValueDialog owner) {
		this.owner = owner;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		owner.removeButton.setEnabled(!event.getSelection().isEmpty());
	}
}
