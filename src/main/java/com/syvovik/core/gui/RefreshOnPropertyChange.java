/*
 * Refreshes the owning band edit part whenever any of the given properties changes; the old and
 * new values are ignored.
 */
package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;

class RefreshOnPropertyChange extends PropertyListener {
    final BandEditPart owner;

    RefreshOnPropertyChange(final BandEditPart owner, final Enum... properties) {
        super(properties);
        this.owner = owner;
    }

    @Override
    public void onPropertyChanged(final Enum<?> property, final Object oldValue, final Object newValue) {
        owner.refresh();
    }
}
