package com.syvovik.core.gui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyRefreshListener3 implements
        PropertyChangeListener {

    PropertyRefreshListener3(PropertyBoundDialog dialog) {
        owner = dialog;
    }

    public void propertyChange(PropertyChangeEvent propertychangeevent) {
        if (!owner.refreshSuppressed) {
            owner.refresh();
        }
    }

    final PropertyBoundDialog owner;
}
