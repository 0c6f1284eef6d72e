/*
 * Clears the font property editor whenever a watched property changes, ignoring which property it
 * was and its old and new values.
 */
package com.syvovik;

import com.syvovik.model.basic.PropertyListener;

class UpdateListener extends PropertyListener {
	final FontPropertyEditor owner;

	UpdateListener(FontPropertyEditor fontPropertyEditor, Enum<?>... properties) {
		super(properties);
		owner = fontPropertyEditor;
	}

	@Override
	public void propertyChanged(Enum<?> property, Object oldValue, Object newValue) {
		owner.clear();
	}
}
