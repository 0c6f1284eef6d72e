package com.syvovik.core.gui;

import org.eclipse.gef.editparts.ZoomListener;

class BandRulerZoomListener implements ZoomListener {
	final BandEditPart3 editPart;

	BandRulerZoomListener(BandEditPart3 bandeditpart) {
		editPart = bandeditpart;
	}

	public void zoomChanged(double d) {
		editPart.refreshVisuals();
	}

}
