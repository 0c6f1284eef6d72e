package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;

/**
 * Refreshes the visuals of an element edit part when a property of its document changes.
 */
class DocumentChangeListener extends PropertyListener {

	final AbstractStyledElementEditPart owner;

	DocumentChangeListener(final AbstractStyledElementEditPart owner, final EventType type) {
		super(type);
		this.owner = owner;
	}

	@Override
	public void propertyChanged(final Enum<?> property, final Object oldValue, final Object newValue) {
		// Any property change redraws the whole part; the property and both values are ignored.
		owner.refreshVisuals();
	}
}
