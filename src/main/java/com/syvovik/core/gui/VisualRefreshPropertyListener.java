/*
 * Responds to each change of the properties handed to its base class by refreshing the table
 * column edit part's visuals. The old and new values are ignored.
 */
package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;

class VisualRefreshPropertyListener extends PropertyListener {
	VisualRefreshPropertyListener(final TableColumnPartEditPart editPart,
			Enum<?>... properties) {
		super(properties);
		this.owner = editPart;
	}

	@Override
	public void propertyChanged(Enum<?> property, Object oldValue,
			Object newValue) {
		this.owner.refreshVisuals();
	}

	final TableColumnPartEditPart owner;
}
