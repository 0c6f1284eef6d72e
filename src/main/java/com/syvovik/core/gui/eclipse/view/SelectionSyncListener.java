/*
 * Copies each new selection from a viewer into a GlobalState object and then asks that object to
 * update, which keeps its stored selection in step with the viewer.
 */
package com.syvovik.core.gui.eclipse.view;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class SelectionSyncListener implements ISelectionChangedListener {

    final GlobalState view;

    SelectionSyncListener(GlobalState view) {
	this.view = view;
    }

    public void selectionChanged(SelectionChangedEvent event) {
	// The field is assigned before updateSelection is called, so that call runs with the event's
	// selection already stored. A non-structured selection makes this cast throw.
	view.selection = (IStructuredSelection) event.getSelection();
	view.updateSelection();
    }
}
