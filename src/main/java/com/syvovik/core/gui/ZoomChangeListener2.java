package com.syvovik.core.gui;

import org.eclipse.gef.editparts.ZoomListener;

class ZoomChangeListener2 implements ZoomListener {
	final BandRulerEditPart editPart;

	ZoomChangeListener2(BandRulerEditPart bandeditpart) {
		editPart = bandeditpart;
	}

	public void zoomChanged(double d) {
		editPart.refreshVisuals();
	}

}
