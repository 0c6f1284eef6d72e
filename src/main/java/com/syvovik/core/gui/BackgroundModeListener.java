/*
 * Reacts to any property change by having the stored container edit part notify its viewer; which
 * property changed and its values are ignored.
 */
package com.syvovik.core.gui;

import com.syvovik.model.basic.PropertyListener;

class BackgroundModeListener extends PropertyListener {

	private final AbstractContainerElementEditPart part;

	BackgroundModeListener(AbstractContainerElementEditPart reportElementEditPart2, Enum... properties) {
		super(properties);
		part = reportElementEditPart2;
	}

	@Override
	public void propertyChanged(Enum<?> property, Object oldValue, Object newValue) {
		part.notifyViewerOfChange();
	}
}
