package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;

/**
 * Refreshes the visuals of a crosstab groups edit part when one of the given properties changes.
 */
class RefreshVisualsPropertyListener extends PropertyListener {

	final CrosstabEditPart owner;

	RefreshVisualsPropertyListener(final CrosstabEditPart owner, final Enum<?>... properties) {
		super(properties);
		this.owner = owner;
	}

	@Override
	public void propertyChanged(final Enum<?> property, final Object oldValue, final Object newValue) {
		owner.refreshVisuals();
	}
}
