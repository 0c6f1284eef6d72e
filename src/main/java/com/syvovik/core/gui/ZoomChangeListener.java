/*
 * Forwards each zoom change to the owning part's zoom target, then refreshes the part.
 */
package com.syvovik.core.gui;

import org.eclipse.gef.editparts.ZoomListener;

class ZoomChangeListener implements ZoomListener {
    final ZoomableEditPart owner;

    @Override
    public void zoomChanged(double zoom) {
        owner.getZoomTarget().setZoom(zoom);
        // Runs after setZoom, so the refresh sees the new zoom value.
        owner.refresh();
    }

    ZoomChangeListener(ZoomableEditPart part) {
        this.owner = part;
    }
}
