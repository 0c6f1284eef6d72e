/*
 * Copies the data set picked in a combo viewer into the wizard page's dataSet field whenever the
 * selection changes.
 */
package com.syvovik.core.gui;

import com.syvovik.model.data.IDataSet;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class DataSetSelectionListener implements ISelectionChangedListener {
    final DataSetWizardPage owner;
    private final ComboViewer viewer;

    DataSetSelectionListener(final DataSetWizardPage owner, final ComboViewer viewer) {
        this.owner = owner;
        this.viewer = viewer;
    }

    public void selectionChanged(final SelectionChangedEvent event) {
        // Reads the viewer's current selection, not the event's; only the first element counts,
        // and an empty selection sets dataSet to null.
        owner.dataSet = (IDataSet) ((IStructuredSelection) viewer.getSelection()).getFirstElement();
    }
}
