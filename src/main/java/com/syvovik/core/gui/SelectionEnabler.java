package com.syvovik.core.gui;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Enables the edit and remove buttons of the data set's entries while an entry is selected.
 */
class SelectionEnabler implements ISelectionChangedListener {

	final DataSetEditorDialog owner;

	SelectionEnabler(final DataSetEditorDialog owner) {
		this.owner = owner;
	}

	@Override
	public void selectionChanged(final SelectionChangedEvent event) {
		final boolean selected = !event.getSelection().isEmpty();
		owner.entriesEditButton.setEnabled(selected);
		owner.entriesRemoveButton.setEnabled(selected);
	}
}
