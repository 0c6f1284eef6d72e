package com.syvovik.core.gui;

import org.eclipse.gef.editparts.ZoomListener;

class ZoomRefreshListener implements ZoomListener {
	ZoomRefreshListener(ReportEditPart2 target) {
		this.target = target;
	}
	final ReportEditPart2 target;

	public void zoomChanged(double zoom) {
		target.refreshVisuals();
	}
}
