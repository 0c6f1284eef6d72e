/*
 * Refreshes the owning margin area edit part's visuals only for property ids 26 and 30; every
 * other change is ignored.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.ReportElementListener;

class RefreshOnChangeListener implements ReportElementListener {
	final MarginAreaEditPart owner;

	RefreshOnChangeListener(MarginAreaEditPart owner) {
		this.owner = owner;
	}

	@Override
	public void propertyChanged(ReportElement sender, Integer propertyId, Object value) {
		// only these property ids affect the visuals
		switch (propertyId) {
		case 26:
		case 30:
			owner.refreshVisuals();
			break;
		default:
			break;
		}
	}
}
