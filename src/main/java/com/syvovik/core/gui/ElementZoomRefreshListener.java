/*
 * Forwards GEF zoom changes to a report element edit part so it redraws its visuals at the new
 * zoom.
 */
package com.syvovik.core.gui;

import org.eclipse.gef.editparts.ZoomListener;

class ElementZoomRefreshListener implements ZoomListener {

	ElementZoomRefreshListener(AbstractReportElementEditPart target) {
		this.target = target;
	}
	final AbstractReportElementEditPart target;

	public void zoomChanged(double zoom) {
		target.refreshVisuals();
	}
}
