package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;

import org.eclipse.gef.EditPart;

class ElementPropertyListener extends PropertyListener {
    final BandEditPart3 owner;

    ElementPropertyListener(BandEditPart3 owner, Enum... elements) {
        super(elements);
        this.owner = owner;
    }

    @Override
    public void onPropertyChanged(Enum<?> constant, Object oldValue, Object newValue) {
        EditPart parent = this.owner.getParent();
        if (parent != null) {
            this.owner.refresh();
            UsageCounter.refreshTree(parent);
        }
    }
}
