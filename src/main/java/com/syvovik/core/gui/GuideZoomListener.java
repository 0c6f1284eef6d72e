/*
 * Forwards each zoom change to the owning DefaultEditPart's handleZoomChanged without passing the
 * new zoom value.
 */
package com.syvovik.core.gui;

import org.eclipse.gef.editparts.ZoomListener;

class GuideZoomListener implements ZoomListener {
		
		final DefaultEditPart owner;
		
		GuideZoomListener(DefaultEditPart owner) {
			this.owner = owner;
        }
		
		@Override
        public void zoomChanged(double newZoom) {
	        owner.handleZoomChanged();
        }
	}
