/*
 * Lets the user pick a file with a native open dialog and copies the chosen path into the owner's
 * path field; cancelling returns null and leaves the field unchanged.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.FileDialog;

class FileBrowseListener extends SelectionAdapter {
    final FilePathDialog owner;

    FileBrowseListener(FilePathDialog owner) {
        this.owner = owner;
    }

    @Override
    public void widgetSelected(SelectionEvent event) {
        FileDialog fileDialog = new FileDialog(owner.getShell(), SWT.OPEN);
        String path = fileDialog.open();
        if (path != null) {
            owner.pathText.setText(path);
        }
    }
}
