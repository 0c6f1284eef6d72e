/*
 * Feedback policy for dragging a table cell's height. createFeedbackCommand wraps the host cell
 * model and the height delta in a CellInsertCommand. getFeedbackBounds draws a 1-pixel line at the
 * dragged bottom edge, spanning the figure two levels above the host.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.components.table.ITableCell;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;

public final class TableCellInsertTracker extends AbstractFeedbackPolicy {
	@Override
	protected Command createFeedbackCommand(HeightRequest request) {
		// The helper only casts the host's model to ITableCell; no figure is removed.
		return new CellInsertCommand(removeFeedbackFigure(), request.getHeightDelta());
	}

	private ITableCell removeFeedbackFigure() {
		return (ITableCell) getHost().getModel();
	}

	@Override
	protected Rectangle getFeedbackBounds(HeightRequest request) {
		boolean b = ColumnResizeTracker.resizeFlag;

		IFigure figure = getHostFigure();

		Rectangle hostBounds = figure.getBounds().getCopy();

		figure.translateToAbsolute(hostBounds);

		figure = getOuterFigure(figure);

		Rectangle parentBounds = figure.getBounds().getCopy();

		figure.translateToAbsolute(parentBounds);

		// Example: a host bottom at absolute y 200 with delta 15 puts the line at 215; x and width
		// come from the grandparent, so the line spans the whole outer figure.
		hostBounds.y = hostBounds.bottom() + request.getHeightDelta();
		hostBounds.x = parentBounds.x;
		hostBounds.height = 1;
		hostBounds.width = parentBounds.width;

		if (b) {
			DebugFlags.flag = !DebugFlags.flag;
		}

		return hostBounds;
	}

	private IFigure getOuterFigure(IFigure p) {
		// The host figure must have a parent and a grandparent, or getParent() returns null and
		// the second call fails.
		return p.getParent().getParent();
	}
}
