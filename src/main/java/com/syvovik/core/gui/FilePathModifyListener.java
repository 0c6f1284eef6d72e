/*
 * Mirrors each edit of the dialog's path field into its path value and revalidates.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class FilePathModifyListener implements ModifyListener {

    FilePathModifyListener(final FilePathDialog panel) {
        this.panel = panel;
    }

    final FilePathDialog panel;

    public void modifyText(final ModifyEvent event) {
        // Stored before validatePath runs, so validation sees the latest text.
        panel.path = panel.pathText.getText();

        panel.validatePath();

    }
}
