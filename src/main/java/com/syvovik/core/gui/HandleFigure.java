package com.syvovik.core.gui;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * The handle on the vertical ruler that is dragged to change the height of a band: a thin bar at the band's bottom.
 */
class HandleFigure extends Figure {

	private static final int THICKNESS = 4;

	HandleFigure() {
		setOpaque(false);
		setCursor(Cursors.SIZENS);
	}

	@Override
	public Dimension getPreferredSize(final int wHint, final int hHint) {
		return new Dimension(wHint > 0 ? wHint : 16, THICKNESS);
	}

	/** The ruler lays the handle out in the gap between two bands, with no height: it is hit a few pixels round. */
	@Override
	public boolean containsPoint(final int x, final int y) {
		return getBounds().getExpanded(0, THICKNESS).contains(x, y);
	}

	@Override
	protected void paintFigure(final Graphics graphics) {
		final Rectangle r = getBounds();
		graphics.setBackgroundColor(ColorConstants.buttonDarker);
		graphics.fillRectangle(r.x, r.y + r.height / 2 - 1, r.width, 2);
	}
}
