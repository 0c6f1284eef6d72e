/*
 * Square handle drawn on one end of a break's polyline, placed by EndpointLocator at the given
 * index and showing a vertical-resize cursor; dragging it passes the owning BreakEditPart and that
 * same index to a BreakEndpointDragTracker.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.Polyline;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.handles.SquareHandle;

public final class BreakEndpointHandle extends SquareHandle {
	public static final int SIDE_END = 1;
	public static final int SIDE_START = 0;
	private final int index;

	public BreakEndpointHandle(final BreakEditPart part, final int index) {
		this.index = index;
		setOwner(part);
		setLocator(new EndpointLocator(this, (Polyline) part.getFigure(), index));
		setCursor(Cursors.SIZENS);
	}

	protected DragTracker createDragTracker() {
		return new com.syvovik.core.gui.BreakEndpointDragTracker((BreakEditPart) getOwner(), index);
	}
}
