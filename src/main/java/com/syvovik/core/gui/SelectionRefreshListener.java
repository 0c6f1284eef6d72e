/*
 * On every selection change, updates the fields page's buttons and then redraws its border
 * preview, so both match the new selection.
 */
package com.syvovik.core.gui;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class SelectionRefreshListener implements ISelectionChangedListener {
    final ReportFieldsPage owner;

    SelectionRefreshListener(ReportFieldsPage owner) {
        this.owner = owner;
    }

    public void selectionChanged(SelectionChangedEvent event) {
        this.owner.updateFieldButtons();
        this.owner.borderPreview.redraw();
    }
}
