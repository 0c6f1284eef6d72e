/*
 * A handle that hands out the wrapped part's drag tracker, so dragging the handle drags the part.
 * The part must be a DefaultEditPart or the cast fails, and no accessible location is reported.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Handle;

class PartDragHandle implements Handle {
	final RulerGraphicalViewer owner;
	private final GraphicalEditPart part;

	PartDragHandle(RulerGraphicalViewer owner, GraphicalEditPart part) {
		this.owner = owner;
		this.part = part;
	}

	public DragTracker getDragTracker() {
		return ((DefaultEditPart) part).getDragTracker(null);
	}

	public Point getAccessibleLocation() {
		return null;
	}
}
