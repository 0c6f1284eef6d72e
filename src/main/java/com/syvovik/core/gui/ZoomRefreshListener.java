/*
 * Redraws the report document edit part on each zoom change by calling its refreshVisuals.
 */
package com.syvovik.core.gui;

import org.eclipse.gef.editparts.ZoomListener;

class ZoomRefreshListener implements ZoomListener {
	ZoomRefreshListener(ReportDocumentEditPart target) {
		this.target = target;
	}
	final ReportDocumentEditPart target;

	public void zoomChanged(double zoom) {
		target.refreshVisuals();
	}
}
