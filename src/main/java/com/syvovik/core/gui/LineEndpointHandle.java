/*
 * A square handle that a PolylineLocator keeps on one end of the owner's line figure. A drag on it
 * goes to an EndpointDragTracker for the same end index.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.Polyline;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.handles.SquareHandle;

/**
 * Handle at one end of a line element; dragging it moves that end.
 */
class LineEndpointHandle extends SquareHandle {

	private final int endIndex;

	LineEndpointHandle(final GraphicalEditPart owner, final int endIndex) {
		this.endIndex = endIndex;
		setOwner(owner);
		// The owner's figure must be a Polyline, or this cast throws a ClassCastException.
		setLocator(new PolylineLocator(this, (Polyline) owner.getFigure(), endIndex));
		setCursor(Cursors.CROSS);
	}

	@Override
	protected DragTracker createDragTracker() {
		return new EndpointDragTracker(getOwner(), endIndex);
	}
}
