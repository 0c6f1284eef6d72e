package com.syvovik.core.gui;

import org.eclipse.gef.editparts.ZoomListener;

class ZoomRefreshListener3 implements ZoomListener {
    final ZoomAwareEditPart editPart;

    ZoomRefreshListener3(ZoomAwareEditPart editPart) {
        this.editPart = editPart;
    }



    public void zoomChanged(double zoom) {
        editPart.refreshVisuals();
    }
}
