/*
 * Listener for one event type that ignores which property changed and its old and new values, and
 * only makes the owner fire its change.
 */
package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;

/**
 * Notifies the owner whenever a property changes.
 */
class PropertyChangeRelay extends PropertyListener {

	PropertyChangeRelay(final PropertyOwner owner,final EventType type) {
		super(type);
		this.owner=owner;
	}
	
	private final PropertyOwner owner;
	
	@Override
	public void propertyChanged(Enum<?> property, Object oldValue,Object newValue) {
		owner.fireChanged();
	}
};
