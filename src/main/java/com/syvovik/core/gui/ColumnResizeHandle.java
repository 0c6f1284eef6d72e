/*
 * Invisible resize handle that a BridgeLocator places between the figures of two parts. It shows a
 * west-resize cursor and paints nothing, and drags on it go to a HandleDragTracker for the owning
 * part.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.Graphics;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.handles.AbstractHandle;

public final class ColumnResizeHandle extends AbstractHandle {

	public ColumnResizeHandle(GraphicalEditPart part, GraphicalEditPart otherPart) {
		super(part, new BridgeLocator(part.getFigure(), otherPart.getFigure()), Cursors.SIZEW);
	}

	@Override
	public void paint(Graphics graphics) {
		// nothing
	}

	protected DragTracker createDragTracker() {
		return new HandleDragTracker(getOwner());
	}

}
