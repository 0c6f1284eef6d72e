/*
 * Passes every property change it is registered for to the EditPartHandler stored as a viewer
 * property under EditPartHandler.CLASS_NAME, handing over its owning edit part; the changed
 * property and values are not read. The viewer must hold that handler, or the lookup and call
 * fail.
 */
package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;
import com.syvovik.model.basic.PropertyListener.EventType;

class ViewerPropertyListener extends PropertyListener {
	ViewerPropertyListener(AbstractStyledElementEditPart illustratorEditPart,
			EventType loadFinished) {
		super(loadFinished);
		this.owner = illustratorEditPart;
	}

	@Override
	public void propertyChanged(Enum<?> property, Object source,
			Object newValue) {
		((EditPartHandler) this.owner.getViewer().getProperty(
				EditPartHandler.CLASS_NAME))
				.handleEditPart(this.owner);
	}

	final AbstractStyledElementEditPart owner;
}
