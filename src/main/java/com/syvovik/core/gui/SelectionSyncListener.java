/*
 * On any selection change, copies the panel's current style back into its controls: the scale
 * viewer selection and the radius spinner, enabling each reset item only when its property is not
 * at its default.
 */
package com.syvovik.core.gui;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;

import com.syvovik.GuardedSelectionProvider;

class SelectionSyncListener implements ISelectionChangedListener {
    final PropertiesPanel owner;

    @Override
    public void selectionChanged(SelectionChangedEvent arg0) {
        viewer.setSelection(new StructuredSelection(owner.currentStyle.getScaleProperty().getValue()));
        owner.resetScaleItem.setEnabled(!owner.currentStyle.getScaleProperty().isDefault());
        // Clears refreshAction's changed flag right after the scale is pushed into the viewer.
        refreshAction.setChanged(false);

        owner.sizeSpinner.setSelection(owner.currentStyle.getRadius().getValue());
        // Cleared again after the spinner update, before the reset item is set.
        refreshAction.setChanged(false);
        owner.resetSizeItem.setEnabled(!owner.currentStyle.getRadius().isDefault());
    }

    private final GuardedSelectionProvider viewer;
    private final RadiusSpinnerListener refreshAction;

    SelectionSyncListener(PropertiesPanel panel, GuardedSelectionProvider guardedViewer, RadiusSpinnerListener refreshAction) {
        owner = panel;
        this.viewer = guardedViewer;
        this.refreshAction = refreshAction;
    }
}
