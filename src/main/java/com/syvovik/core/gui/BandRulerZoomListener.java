/*
 * Refreshes the visuals of the band ruler edit part each time the zoom level changes, without
 * using the new zoom value.
 */
package com.syvovik.core.gui;

import org.eclipse.gef.editparts.ZoomListener;

class BandRulerZoomListener implements ZoomListener {
	final BandRulerEditPart editPart;

	BandRulerZoomListener(BandRulerEditPart bandeditpart) {
		editPart = bandeditpart;
	}

	public void zoomChanged(double d) {
		editPart.refreshVisuals();
	}

}
