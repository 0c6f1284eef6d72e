package com.syvovik.core.gui;

import org.eclipse.gef.editparts.ZoomListener;

/**
 * Updates a ruler part or a ruler figure when the zoom changes.
 */
class RulerZoomListener implements ZoomListener {

	final Object owner;

	RulerZoomListener(final Object owner) {
		this.owner = owner;
	}

	@Override
	public void zoomChanged(final double zoom) {
		if (owner instanceof AbstractReportElementEditPart) {
			((AbstractReportElementEditPart) owner).refreshVisuals();
		} else if (owner instanceof AbstractRulerFigure) {
			final AbstractRulerFigure figure = (AbstractRulerFigure) owner;
			figure.cachedScale = -1;
			figure.repaint();
		}
	}
}
