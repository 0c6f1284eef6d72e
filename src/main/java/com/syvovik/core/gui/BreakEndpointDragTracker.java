/*
 * Tracks a drag on one end of a break and forwards each step to the break's parent edit part: the
 * request names the break and the dragged side and carries the pointer location, snapped
 * vertically unless Alt is held, while the parent supplies both the feedback and the resulting
 * command.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.basic.Break;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.SnapToHelper;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.tools.SimpleDragTracker;

/**Drags an end of a break: the break moves up or down in its container; its request goes to the
 * container, which shows the feedback and makes the command.
 */
public final class BreakEndpointDragTracker extends SimpleDragTracker {

	private final GraphicalEditPart editPart;
	private final int side;
	private SnapToHelper snapHelper;

	public BreakEndpointDragTracker(final BreakEditPart editPart, final int side) {
		this.editPart = editPart;
		this.side = side;
		setCursor(Cursors.SIZENS);
		setDisabledCursor(Cursors.NO);
	}

	@Override
	public void activate() {
		super.activate();
		// The snap helper is looked up on each activation and dropped on deactivation, so it
		// reflects what the parent adapts to at drag time; it may be null, and then no snapping is
		// done.
		snapHelper = (SnapToHelper) editPart.getParent().getAdapter(SnapToHelper.class);
	}

	@Override
	public void deactivate() {
		snapHelper = null;
		super.deactivate();
	}

	@Override
	protected List<?> createOperationSet() {
		return Collections.singletonList(editPart.getParent());
	}

	@Override
	protected Request createSourceRequest() {
		return new BreakRequest((Break) editPart.getModel(), side);
	}

	@Override
	protected Command getCommand() {
		return ((EditPart) getOperationSet().get(0)).getCommand(getSourceRequest());
	}

	@Override
	protected String getCommandName() {
		return BreakRequest.REQUEST_TYPE;
	}

	@Override
	protected void showSourceFeedback() {
		((EditPart) getOperationSet().get(0)).showTargetFeedback(getSourceRequest());
		setFlag(MAX_FLAG, true);
	}

	@Override
	protected void eraseSourceFeedback() {
		if (isShowingFeedback()) {
			setFlag(MAX_FLAG, false);
			((EditPart) getOperationSet().get(0)).eraseTargetFeedback(getSourceRequest());
		}
	}

	@Override
	protected void updateSourceRequest() {
		final BreakRequest request = (BreakRequest) getSourceRequest();
		// Snap helpers may store data in the request; clearing it first keeps results of the
		// previous mouse move from leaking into this one.
		request.getExtendedData().clear();
		final PrecisionPoint location = new PrecisionPoint(getLocation());
		if (!getCurrentInput().isAltKeyDown() && snapHelper != null) {
			// Only the vertical direction is snapped, matching the up-or-down move of a break;
			// since the same point is passed as input and output, the snapped point overwrites the
			// raw one.
			snapHelper.snapPoint(request, PositionConstants.VERTICAL, location, location);
		}
		request.setPrecisionLocation(location);
	}
}
