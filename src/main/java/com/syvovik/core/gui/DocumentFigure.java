package com.syvovik.core.gui;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * The left margin of the page on the horizontal ruler: a shaded area whose right edge is dragged to change the margin.
 */
class DocumentFigure extends Figure {

	DocumentFigure() {
		setOpaque(false);
		setCursor(Cursors.SIZEWE);
	}

	@Override
	protected void paintFigure(final Graphics graphics) {
		final Rectangle r = getBounds();
		graphics.setBackgroundColor(ColorConstants.lightGray);
		graphics.fillRectangle(r);
		graphics.setForegroundColor(ColorConstants.darkGray);
		graphics.drawLine(r.right() - 1, r.y, r.right() - 1, r.bottom() - 1);
	}
}
