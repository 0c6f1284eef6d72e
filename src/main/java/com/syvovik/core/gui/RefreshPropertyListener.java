/*
 * Property listener that ignores which property changed and its old and new values, and simply
 * asks the owning crosstab edit part to refresh its visuals. The event type given to the
 * constructor is passed to the PropertyListener base.
 */
package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;

class RefreshPropertyListener extends PropertyListener {
    final CrosstabElementEditPart owner;

    RefreshPropertyListener(CrosstabElementEditPart owner, PropertyListener.EventType deepest) {
        super(deepest);
        this.owner = owner;
    }

    @Override // com.syvovik.model.basic.PropertyListener
    public void propertyChanged(Enum<?> name, Object oldValue, Object newValue) {
        this.owner.refreshVisuals();
    }
}
