package com.syvovik.core.gui;

import org.eclipse.gef.editparts.ZoomListener;

class ZoomChangeListener3 implements ZoomListener {
		
		final DefaultEditPart owner;
		
		ZoomChangeListener3(DefaultEditPart owner) {
			this.owner = owner;
        }
		
		@Override
        public void zoomChanged(double newZoom) {
	        owner.handleZoomChanged();
        }
	}
