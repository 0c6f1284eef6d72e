/*
 * Resizes one edit part by dragging the mouse horizontally. Its operation set is just that part.
 * On each update it measures how far the mouse lies past the figure's edge in absolute
 * coordinates, maps that distance through the part's IndexMapper adapter and stores the result in
 * a ReportRequest, which the part turns into the command. The drag starts on button down rather
 * than after a threshold move.
 */
package com.syvovik.core.gui;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.tools.SimpleDragTracker;

/**
 * A drag tracker that resizes an edit part horizontally.
 */
public final class ResizeDragTracker extends SimpleDragTracker {
	
	private final GraphicalEditPart editPart;
	private final int side;
	private static final String commandName;

	/* The string is stored masked and unmasked when the class is loaded. */
	static {
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 63;
				break;
			case 1:
				key = 11;
				break;
			case 2:
				key = 85;
				break;
			case 3:
				key = 115;
				break;
			default:
				key = 90;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		commandName = new String(chars).intern();
	}

	/**
	 * @param editPart
	 *            the edit part being resized
	 * @param i
	 *            a +/- value representing the side being dragged
	 */
	public ResizeDragTracker(GraphicalEditPart editPart, int i) {
		this.editPart = editPart;
		side = i;
		setCursor(Cursors.SIZEW);
		setDisabledCursor(Cursors.NO);
	}

	protected Request createSourceRequest() {
		return new ReportRequest();
	}

	protected Command getCommand() {
		List operationSet = getOperationSet();
		// getOperationSet always returns exactly one part, so this asks that part for a command
		// built from the current request.
		if (operationSet.size() == 1)
			return ((EditPart) operationSet.get(0)).getCommand(
					getSourceRequest());
		return null;
	}

	protected String getCommandName() {
		return commandName;
	}

	protected String getDebugName() {
		return getCommandName();
	}

	@Override
	protected List getOperationSet() {
		return Collections.singletonList(editPart);
	}

	/**
	 * Calling the drag hooks straight away means the first press already computes a request, its
	 * feedback and its command.
	 */
	@Override
	protected boolean handleButtonDown(int button) {
		super.handleButtonDown(button);
		handleDragStarted();
		return handleDragInProgress();
	}

	protected void updateSourceRequest() {
		// The part must supply an IndexMapper adapter, since the mapper is used unconditionally
		// when the width is mapped.
		IndexMapper mapper = (IndexMapper) editPart
				.getAdapter(IndexMapper.class);
		// translateToAbsolute changes the rectangle in place, so working on a copy keeps the
		// figure's own bounds intact.
		Rectangle r = editPart.getFigure().getBounds().getCopy();
		editPart.getFigure().translateToAbsolute(r);
		int width;
		// Non-positive side values measure from the right edge: with right() at x 200, a mouse at
		// x 230 gives a width of 30.
		if (side > 0) {
			// With the figure's left edge at x 100, a mouse at x 80 gives 20 and a mouse at x 120
			// gives -20, so moving outward is positive.
			width = r.x - getCurrentInput().getMouseLocation().x;
			if (AbstractReportEditor.updating)
				width = getCurrentInput().getMouseLocation().x - r.right();
		} else
			width = getCurrentInput().getMouseLocation().x - r.right();
		((ReportRequest) getSourceRequest()).setValue(mapper.mapIndex(width));
	}
}
