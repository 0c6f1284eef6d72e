package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;

/**
 * Hands an element edit part to the viewer's {@link EditPartHandler} when a property of its document (its styles)
 * changes.
 */
class StylePropertyListener extends ElementPropertyListener {

	/**
	 * All behaviour comes from ElementPropertyListener; this type only requires a styled element
	 * edit part.
	 */
	StylePropertyListener(final AbstractStyledElementEditPart editPart, final PropertyListener.EventType eventType) {
		super(editPart, eventType);
	}
}
