package com.syvovik.core.gui;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * Listener for modifications inside text controls. When a modification is encountered it refreshes
 * the validity status of the dialog.
 *
 */
class RefreshOnModifyListener implements ModifyListener {

    final VariableDialog owner;

    RefreshOnModifyListener(VariableDialog aVariableDialog) {
        owner = aVariableDialog;
    }

    public void modifyText(ModifyEvent e) {
        owner.updateOkState();
    }
}
