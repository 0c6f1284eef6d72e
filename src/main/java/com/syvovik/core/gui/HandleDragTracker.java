/*
 * Turns the horizontal part of a drag into the value of a ValueRequest and asks the column's edit
 * part for the command; the operation set is that part alone.
 */
package com.syvovik.core.gui;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.Cursors;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.tools.SimpleDragTracker;

/**Drags the right edge of a table column: its request carries the width delta.
 */
public final class HandleDragTracker extends SimpleDragTracker {

	private final GraphicalEditPart part;

	public HandleDragTracker(final GraphicalEditPart part) {
		this.part = part;
		setDisabledCursor(Cursors.NO);
	}

	@Override
	protected Request createSourceRequest() {
		return new ValueRequest();
	}

	@Override
	protected Command getCommand() {
		return part.getCommand(getSourceRequest());
	}

	@Override
	protected String getCommandName() {
		return ValueRequest.requestType;
	}

	@Override
	protected List<?> createOperationSet() {
		return Collections.singletonList(part);
	}

	@Override
	protected void updateSourceRequest() {
		int delta = getDragMoveDelta().width;
		// The scale comes from zoom(): a 100-wide box translated to absolute. At 150% a 30-pixel
		// drag becomes round(30 / 1.5) = 20. A zero-width figure uses scale 1.
		final double zoom = part.getFigure().getBounds().width == 0 ? 1 : zoom();
		// After rounding, the value is held at no less than minus the figure's width, so the
		// column cannot shrink below zero.
		delta = (int) Math.round(delta / zoom);
		((ValueRequest) getSourceRequest()).setValue(Math.max(delta, -getWidth()));
	}

	private int getWidth() {
		final org.eclipse.draw2d.geometry.Rectangle r = part.getFigure().getBounds().getCopy();
		return r.width;
	}

	private double zoom() {
		final org.eclipse.draw2d.geometry.Rectangle r = new org.eclipse.draw2d.geometry.Rectangle(0, 0, 100, 100);
		part.getFigure().translateToAbsolute(r);
		return r.width / 100.0;
	}
}
