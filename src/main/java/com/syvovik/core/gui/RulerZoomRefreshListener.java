/*
 * Refreshes the visuals of its RulerEditPart on every zoom change and does not use the new zoom
 * value itself.
 */
package com.syvovik.core.gui;

import org.eclipse.gef.editparts.ZoomListener;

class RulerZoomRefreshListener implements ZoomListener {

	final RulerEditPart  owner;

	RulerZoomRefreshListener(RulerEditPart rulereditpart) {
		owner = rulereditpart;
	}

	public void zoomChanged(double d) {
		owner.refreshVisuals();
	}
}
