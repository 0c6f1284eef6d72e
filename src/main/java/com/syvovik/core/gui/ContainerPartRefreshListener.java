/*
 * Refreshes the owner on every property change, except for events that arrive while the owner's
 * updating flag is set.
 */
package com.syvovik.core.gui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ContainerPartRefreshListener implements PropertyChangeListener {
    final PropertyOwner owner;

    ContainerPartRefreshListener(PropertyOwner owner) {
        this.owner = owner;
    }



    public void propertyChange(PropertyChangeEvent evt) {
        if (!owner.updating)
            owner.refresh();
    }
}
