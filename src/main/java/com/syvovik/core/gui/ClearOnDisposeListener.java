/*
 * When the watched widget is disposed, nulls the panel's three button fields and its container
 * field, so the panel no longer refers to those objects afterwards.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;

class ClearOnDisposeListener implements DisposeListener {
    final ClassPathPanel owner;

    ClearOnDisposeListener(ClassPathPanel owner) {
        this.owner = owner;
    }

    public void widgetDisposed(DisposeEvent event) {
        this.owner.addFilesButton = null;
        this.owner.removeButton = null;
        this.owner.addDirButton = null;
        this.owner.container = null;
    }
}
