package com.syvovik.core.gui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ModelChangeListener2 implements PropertyChangeListener {
    final PropertyOwner owner;

    ModelChangeListener2(PropertyOwner owner) {
        this.owner = owner;
    }



    public void propertyChange(PropertyChangeEvent evt) {
        if (!owner.updating)
            owner.refresh();
    }
}
