/*
 * Property listener that refreshes a column edit part's visuals when any of the properties passed
 * to its constructor changes; the old and new values are ignored.
 */
package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;

class PropertyRefreshListener extends PropertyListener {

	final ColumnEditPart editPart;

	PropertyRefreshListener(ColumnEditPart columneditpart,
			Enum... properties) {
		super(properties);
		editPart = columneditpart;
	}

	@Override
	public void propertyChanged(Enum<?> property, Object oldValue,
			Object newValue) {
		editPart.refreshVisuals();
	}

}
