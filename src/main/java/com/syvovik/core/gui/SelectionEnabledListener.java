/*
 * Enables the entries edit button and the sort fields add button of a data set editor dialog when
 * the viewer selection is non-empty, and disables both when it is empty.
 */
package com.syvovik.core.gui;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class SelectionEnabledListener implements ISelectionChangedListener {
    final DataSetEditorDialog owner;

    /**
     * Creates an instance of SelectionEnabledListener.
     */
    SelectionEnabledListener(DataSetEditorDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void selectionChanged(SelectionChangedEvent event) {
        this.owner.entriesEditButton.setEnabled(!event.getSelection().isEmpty());
        this.owner.sortFieldsAddButton.setEnabled(!event.getSelection().isEmpty());
    }
}
