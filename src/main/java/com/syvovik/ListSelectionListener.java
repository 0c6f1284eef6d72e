/*
 * Commits the combo's newly chosen entry to the owning ComboProperty whenever the viewer selection
 * changes.
 */
package com.syvovik;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class ListSelectionListener implements ISelectionChangedListener {
	final ComboProperty owner;

	ListSelectionListener(final ComboProperty controller) {
		super();
		this.owner = controller;
	}

	public void selectionChanged(final SelectionChangedEvent event) {
		// Reads the selection from owner.combo rather than from the event. An empty selection
		// gives a null first element, which is passed to commitValue as is.
		final IStructuredSelection selection = (IStructuredSelection) owner.combo.getSelection();
		final String name = (String) selection.getFirstElement();
		owner.commitValue(name);
	}
}
