/*
 * Calls refresh on the owning dialog for every property change event unless the dialog's
 * refreshSuppressed flag is set; the event's contents are not read.
 */
package com.syvovik.core.gui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class BoundDialogRefreshListener implements
        PropertyChangeListener {

    BoundDialogRefreshListener(PropertyBoundDialog dialog) {
        owner = dialog;
    }

    public void propertyChange(PropertyChangeEvent propertychangeevent) {
        if (!owner.refreshSuppressed) {
            owner.refresh();
        }
    }

    final PropertyBoundDialog owner;
}
