/*
 * Keeps the class path panel's remove button enabled only while the watched viewer has a non-empty
 * selection.
 */
package com.syvovik.core.gui;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class EnableOnSelectionListener implements ISelectionChangedListener {
    @Override
    public void selectionChanged(SelectionChangedEvent event) {
        // Recomputed on every change, so clearing the selection disables the button again.
        owner.removeButton.setEnabled(!event.getSelection().isEmpty());
    }

    EnableOnSelectionListener(ClassPathPanel classPathPanel) {
        owner = classPathPanel;
    }

    final ClassPathPanel owner;
}
