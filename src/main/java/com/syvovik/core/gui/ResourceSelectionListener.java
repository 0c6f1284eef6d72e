package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ResourceSelectionListener
        extends SelectionAdapter {
    final SourceView owner;

    ResourceSelectionListener(SourceView owner) {
        this.owner = owner;
    }

    @Override
    public void widgetSelected(SelectionEvent widgetSelectionEvent) {
        this.owner.translate(this.owner.sourceSelector.getSelectedItem());
    }
}
