package com.syvovik.core.gui;

import org.eclipse.gef.editparts.ZoomListener;

class ZoomChangeListener2 implements ZoomListener {
	final BandEditPart3 editPart;

	ZoomChangeListener2(BandEditPart3 bandeditpart) {
		editPart = bandeditpart;
	}

	public void zoomChanged(double d) {
		editPart.refreshVisuals();
	}

}
