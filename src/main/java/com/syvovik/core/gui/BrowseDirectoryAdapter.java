/*
 * Opens a directory chooser as a sheet on the owning dialog's shell and writes the chosen path
 * into the dialog's path field.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.DirectoryDialog;

/**
 * Adapter to open a directory selection dialog.
 *
 *
 */
class BrowseDirectoryAdapter extends SelectionAdapter {
    final FilePathDialog owner;

    BrowseDirectoryAdapter(FilePathDialog serviceFilePathDialog) {
        owner = serviceFilePathDialog;

    }

    @Override
    public void widgetSelected(SelectionEvent e) {
        DirectoryDialog dirDlg = new DirectoryDialog(owner.getShell(), SWT.SHEET);
        String path = dirDlg.open();

        // open returns null when the user cancels, and the existing text is then left as it was.
        if (path != null) {
            owner.pathText.setText(path);
        }
    }
}
