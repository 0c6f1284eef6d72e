/*
 * Gives live feedback while a report part's height is dragged. showFeedback resizes the ruler
 * figure to the element's height plus the drag delta, scaled by the zoom, and eraseFeedback
 * rebuilds the figure from the model. Both then revalidate the parent.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.geometry.Dimension;

class ResizeEditHelper extends AbstractConnectionEditPolicy {

	final ReportPartEditPart owner;

	ResizeEditHelper( ReportPartEditPart parent ) {
		super();
		owner = parent;
	}

	@Override
	protected void eraseFeedback( int delta ) {
		owner.refreshVisuals();
		owner.getFigure().getParent().revalidate();
	}

	@Override
	protected void showFeedback( final int delta ) {
		final RulerFigure figure = (RulerFigure) owner.getFigure();
		final Dimension size = figure.getSize();
		final double zoom = ( (RulerFigure) owner.getFigure() ).getZoomManager().getZoom();
		// For example, height 100, delta 20 and zoom 1.5 give floor(120 * 1.5) = 180 pixels, which
		// is used for both the figure height and its offset.
		final int height = (int) Math.floor( ( owner.getElement().getHeight() + delta ) * zoom );
		figure.setSize( size.width, height );
		figure.setOffset( height );
		figure.getParent().revalidate();
	}

}
