package com.syvovik.core.gui;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.tools.SimpleDragTracker;

/**Tracks a click on a ruler: creates a guide at the clicked position, measured from the top
 * (the left on a horizontal ruler) of the ruler's part in unzoomed units.
 */
public final class BandDragTracker extends SimpleDragTracker {

	private final AbstractGraphicalEditPart ruler;

	public BandDragTracker(final AbstractGraphicalEditPart ruler) {
		this.ruler = ruler;
		setDisabledCursor(Cursors.NO);
	}

	@Override
	protected Request createSourceRequest() {
		return new ReportRequest();
	}

	@Override
	protected List<?> createOperationSet() {
		return Collections.singletonList(ruler);
	}

	@Override
	protected Command getCommand() {
		final int position = ((ReportRequest) getSourceRequest()).getValue();
		if (ruler instanceof ReportEditPart) {
			return ((ReportEditPart) ruler).getContentModel().getCommandAt(position);
		}
		return ruler.getCommand(getSourceRequest());
	}

	/** A click is enough: the drag (and so the command) starts on the button press. */
	@Override
	protected boolean handleButtonDown(final int button) {
		super.handleButtonDown(button);
		handleDragStarted();
		return handleDragInProgress();
	}

	@Override
	protected String getCommandName() {
		return REQ_CREATE;
	}

	@Override
	protected void updateSourceRequest() {
		final Point location = getLocation().getCopy();
		ruler.getFigure().translateToRelative(location);
		final Rectangle bounds = ruler.getFigure().getBounds();
		double zoom = 1;
		if (ruler instanceof ReportEditPart && ((ReportEditPart) ruler).getZoomManager2() != null) {
			zoom = ((ReportEditPart) ruler).getZoomManager2().getZoom();
		}
		final boolean horizontal = ruler.getFigure() instanceof CollapsibleFigure
				&& ((CollapsibleFigure) ruler.getFigure()).isExpanded();
		final int offset = horizontal ? location.x - bounds.x : location.y - bounds.y;
		((ReportRequest) getSourceRequest()).setValue((int) Math.round(offset / zoom));
	}
}
