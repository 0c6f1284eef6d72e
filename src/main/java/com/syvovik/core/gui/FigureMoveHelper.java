/*
 * Guide policy for a report element's figure: positions are taken from the figure's absolute left
 * edge, and commands change the document's print margins by the request value at the edit part's
 * zoom.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;

class FigureMoveHelper extends com.syvovik.core.gui.AbstractGuidePolicy {
	final com.syvovik.core.gui.ReportElementEditPart editPart;

	FigureMoveHelper(ReportElementEditPart editPart) {
		this.editPart = editPart;
	}

	@Override
	protected Command createCommand(final com.syvovik.core.gui.ReportRequest request) {
		return new com.syvovik.core.gui.ChangePrintMarginsCommand(getReportDocument(), request.getValue(), editPart
				.getZoom2());
	}

	/**
	 * @see com.syvovik.core.gui.AbstractGuidePolicy#getPosition(com.syvovik.core.gui.ReportRequest)
	 */
	@Override
	protected int getPosition(final com.syvovik.core.gui.ReportRequest request) {
		final IFigure figure = editPart.getFigure();
		final Point location = figure.getBounds().getLocation().getCopy();
		figure.translateToAbsolute(location);
		// For example, an absolute x of 120 with a request value of 20 yields 100.
		location.x -= request.getValue();
		return location.x;
	}
}
