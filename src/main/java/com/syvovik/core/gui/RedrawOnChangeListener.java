/*
 * Property listener that redraws the owning panel's preview canvas on any property change,
 * whatever the key or values.
 */
package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;

class RedrawOnChangeListener extends PropertyListener {

	final PropertiesPanel owner;

	RedrawOnChangeListener(final PropertiesPanel propertiesPanel,
			final PropertyListener.EventType readOnly) {
		super(readOnly);

		owner = propertiesPanel;
	}

	@Override
	public void onPropertyChanged(final Enum<?> key, final Object oldValue,
			final Object newValue) {
		owner.previewCanvas.redraw();
	}

}
