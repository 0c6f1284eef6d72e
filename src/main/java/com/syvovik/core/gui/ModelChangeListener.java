/*
 * Property listener that marks the properties panel's current style as dirty when a watched
 * property changes. The property ids go to the superclass, and the old and new values are not
 * used.
 */
package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;

class ModelChangeListener extends PropertyListener {
	final PropertiesPanel editor;

	ModelChangeListener(PropertiesPanel editor, Enum<?>... propertyIds) {
		super(propertyIds);

		this.editor = editor;
	}

	@Override
	public void onPropertyChanged(Enum<?> property, Object oldValue, Object newValue) {
		// Only editable styles are touched, and setDirty is called only while the flag is still
		// clear, so a run of changes sets it once until something resets it.
		if (editor.currentStyle.isEditable() && !editor.currentStyle.getStatus().isDirty()) {
			editor.currentStyle.getStatus().setDirty(true);
		}
	}
}
