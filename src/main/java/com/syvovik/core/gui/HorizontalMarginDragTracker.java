/*
 * Left-button drag tracker for one edit part's horizontal margin. While the drag runs,
 * updateSourceRequest turns the mouse x into an IndexedRequest priority measured from the start or
 * end edge. On release, the tracker runs the command that the edit part returns for that request.
 */
package com.syvovik.core.gui;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.tools.SimpleDragTracker;

public final class HorizontalMarginDragTracker extends SimpleDragTracker {
	private final GraphicalEditPart editPart;
	private final boolean resizeFromStart;
	private static final String commandName = "".intern();

	public HorizontalMarginDragTracker(boolean resizeFromStart, GraphicalEditPart part) {
		this.resizeFromStart = resizeFromStart;
		editPart = part;
		setCursor(Cursors.SIZEE);
		setDisabledCursor(Cursors.NO);
	}

	protected Request createSourceRequest() {
		return new IndexedRequest();
	}

	protected Command getCommand() {
		return editPart.getCommand(getSourceRequest());
	}

	protected String getCommandName() {
		return commandName;
	}

	protected String getDebugName() {
		return getCommandName();
	}

	protected boolean handleButtonUp(int button) {
		if (stateTransition(STATE_DRAG_IN_PROGRESS, STATE_TERMINAL) || stateTransition(STATE_DRAG, STATE_TERMINAL)) {
			eraseSourceFeedback();
			performDrag();
		}
		return true;
	}

	@Override
	protected boolean handleButtonDown(int button) {
		// Any button other than the first invalidates the drag. The first button moves the tracker
		// straight from initial to drag and, if the drag starts, on to drag-in-progress without
		// waiting for mouse movement.
		if (button != 1) {
			setState(STATE_INVALID);
			handleInvalidInput();
			return true;
		}
		if (stateTransition(STATE_INITIAL, STATE_DRAG))
			if (handleDragStarted())
				handleDragInProgress();

		return true;
	}

	@Override
	protected List getOperationSet() {
		return Collections.singletonList(editPart);
	}

	protected void updateSourceRequest() {
		int width = getElementModel().getLevel();
		IndexedRequest request = (IndexedRequest) getSourceRequest();
		Point tempPoint = getLocation().getCopy();
		editPart.getFigure().translateToRelative(tempPoint);
		// Distance inside the figure past its edge, inset by the model's level. For example,
		// bounds x 10, right 210, level 5 and mouse x 40 give 25 from the start or 165 from the
		// end.
		int priority = tempPoint.x;
		if (resizeFromStart) {
			priority = priority - (editPart.getFigure().getBounds().x + width);
		} else {
			priority = (editPart.getFigure().getBounds().getRight()).x - width - priority;
		}
		request.setPriority(priority);
	}

	private AbstractReportEditor getElementModel() {
		return (AbstractReportEditor) editPart.getModel();
	}
}
