/*
 * Marks the owning change tracker dirty on any change to the listened properties, ignoring the old
 * and new values; nothing here clears the flag.
 */
package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;

class DirtyFlagPropertyListener extends PropertyListener {
	final ChangeTracker owner;

	DirtyFlagPropertyListener(ChangeTracker owner, Enum... names) {
		super(names);
		this.owner = owner;
	}

	@Override
	public void onPropertyChanged(Enum<?> name, Object oldValue, Object newValue) {
		owner.dirty = true;
	}
}
