/*
 * A property listener that refreshes the visuals of its table cell edit part whenever one of the
 * properties given at construction changes, ignoring the old and new values.
 */
package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;

class RefreshingPropertyListener extends PropertyListener {

    RefreshingPropertyListener(TableCellEditPart part, Enum ... properties) {
        super(properties);
        owner = part;
    }

    final TableCellEditPart owner;

    @Override
    public void propertyChanged(Enum<?> property, Object oldValue,
            Object newValue) {
        owner.refreshVisuals();
    }

}
