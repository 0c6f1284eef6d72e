/*
 * On any selection event, passes the locale held in the owning SettingsPanel's dataModel back to
 * that panel's setLocale.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ResourceSelectionListener
        extends SelectionAdapter {
    final SettingsPanel owner;

    ResourceSelectionListener(SettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void widgetSelected(SelectionEvent widgetSelectionEvent) {
        this.owner.setLocale(this.owner.dataModel.getLocale());
    }
}
