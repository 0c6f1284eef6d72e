/*
 * Refreshes the crosstab edit part's visuals whenever one of the enum properties handed to the
 * superclass changes; the new and old values are ignored.
 */
package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;

class EnumPropertyListener extends PropertyListener {

	EnumPropertyListener(CrosstabEditPart crosstabeditpart, Enum<?>... aenum) {
		super(aenum);
		owner = crosstabeditpart;
	}

	@Override
	public void onPropertyChanged(Enum<?> ProbeProperty, Object newValue, Object oldValue) {
		owner.refreshVisuals();
	}

	final CrosstabEditPart owner;

}
