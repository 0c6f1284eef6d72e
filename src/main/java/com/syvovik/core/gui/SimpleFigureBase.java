package com.syvovik.core.gui;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * The right margin of the page on the horizontal ruler: a shaded area whose left edge is dragged to change the margin.
 */
class SimpleFigureBase extends Figure {

	SimpleFigureBase() {
		setOpaque(false);
		setCursor(Cursors.SIZEWE);
	}

	@Override
	protected void paintFigure(final Graphics graphics) {
		final Rectangle r = getBounds();
		graphics.setBackgroundColor(ColorConstants.lightGray);
		graphics.fillRectangle(r);
		graphics.setForegroundColor(ColorConstants.darkGray);
		graphics.drawLine(r.x, r.y, r.x, r.bottom() - 1);
	}
}
