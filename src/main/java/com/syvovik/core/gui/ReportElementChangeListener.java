package com.syvovik.core.gui;

import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportElementListener;

/**
 * Tells the viewer that the element of a container edit part changed.
 */
class ReportElementChangeListener implements ReportElementListener {

	final AbstractContainerElementEditPart owner;

	ReportElementChangeListener(final AbstractContainerElementEditPart owner) {
		this.owner = owner;
	}

	/**
	 * Which element, property and value changed is ignored; every change sends the same
	 * notification.
	 */
	@Override
	public void propertyChanged(final ReportElement element, final Integer propertyId, final Object value) {
		owner.notifyViewerOfChange();
	}
}
