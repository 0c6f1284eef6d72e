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

/**Tracks a click on a vertical ruler: creates a guide at the clicked position, measured from
 * the top of the ruler in unzoomed units. Where the ruler has no guide model, the request goes
 * to the ruler's edit part.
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
		if (ruler instanceof GuideEditPart) {
			return ((GuideEditPart) ruler).getContentModel().getCommandAt(position);
		}
		return ruler.getCommand(getSourceRequest());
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
		if (ruler instanceof GuideEditPart && ((GuideEditPart) ruler).getZoomManager2() != null) {
			zoom = ((GuideEditPart) ruler).getZoomManager2().getZoom();
		}
		((ReportRequest) getSourceRequest()).setValue((int) Math.round((location.y - bounds.y) / zoom));
	}
}
