/*
 * Copies the owning panel's formatCheck state into currentStyle's format flag, then enables
 * clearFormatItem only when that flag is false.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.BooleanValue;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class WorkspaceToggleListener
extends SelectionAdapter {
    final PropertiesPanel owner;

    WorkspaceToggleListener(PropertiesPanel owner) {
        this.owner = owner;
    }

    @Override
    public void widgetSelected(SelectionEvent selectionEvent) {
        this.owner.currentStyle.setFormatFlag(new BooleanValue(this.owner.formatCheck.getSelection()));
        // Reads the flag back from the style rather than the checkbox, so the item follows the
        // value the style actually stores.
        this.owner.clearFormatItem.setEnabled(!this.owner.currentStyle.getFormatFlag().booleanValue());
    }
}
