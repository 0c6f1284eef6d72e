/*
 * When the first-page button is selected, makes the first page the layout's top control, lays out
 * the container, clears the second-page flag and updates the dialog state; deselection events do
 * nothing.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class PageToggleListener extends SelectionAdapter {

    final FilePathDialog owner;

    PageToggleListener(FilePathDialog filePathDialog) {
        owner = filePathDialog;
    }

    public void widgetSelected(SelectionEvent event) {
        if (owner.firstPageButton.getSelection()) {
            owner.pageLayout.topControl = owner.firstPage;
            owner.pageContainer.layout();
            owner.secondPageShown = false;
            owner.updateState();
        }
    }
}
