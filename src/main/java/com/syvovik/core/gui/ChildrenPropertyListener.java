package com.syvovik.core.gui;

import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportElementListener;

/**
 * Refreshes the visuals of a ruler part when the element it measures changes.
 */
class ChildrenPropertyListener implements ReportElementListener {

	final ZoomAwareEditPart owner;

	ChildrenPropertyListener(final ZoomAwareEditPart owner) {
		this.owner = owner;
	}

	@Override
	public void propertyChanged(final ReportElement element, final Integer propertyId, final Object value) {
		owner.refreshVisuals();
	}
}
