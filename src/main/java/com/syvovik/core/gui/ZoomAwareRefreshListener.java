/*
 * Calls refreshVisuals on the edit part on every zoom change; the new zoom factor itself is
 * ignored.
 */
package com.syvovik.core.gui;

import org.eclipse.gef.editparts.ZoomListener;

class ZoomAwareRefreshListener implements ZoomListener {
    final ZoomAwareEditPart editPart;

    ZoomAwareRefreshListener(ZoomAwareEditPart editPart) {
        this.editPart = editPart;
    }



    public void zoomChanged(double zoom) {
        editPart.refreshVisuals();
    }
}
