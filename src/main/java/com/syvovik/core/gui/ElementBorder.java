/*
 * Draws one divider line on a ruler's figure, down the left side for a horizontal ruler or across
 * the top for a vertical one, and reserves one pixel of inset on that side for it.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.AbstractBorder;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Border of a ruler viewer: a line along the edge that faces the diagram.
 */
class ElementBorder extends AbstractBorder {

	private static final Insets H_INSETS = new Insets(0, 1, 0, 0);

	private static final Insets V_INSETS = new Insets(1, 0, 0, 0);

	private final boolean horizontal;

	ElementBorder(final boolean horizontal) {
		this.horizontal = horizontal;
	}

	@Override
	public Insets getInsets(final IFigure figure) {
		return horizontal ? H_INSETS : V_INSETS;
	}

	@Override
	public void paint(final IFigure figure, final Graphics graphics, final Insets insets) {
		final Rectangle bounds = figure.getBounds();
		graphics.setForegroundColor(ColorConstants.buttonDarker);
		if (horizontal) {
			// The line stops 4 pixels short of the far corner: for bounds at y 0 with height 100
			// it runs from y 0 to y 96.
			graphics.drawLine(bounds.getTopLeft(), bounds.getBottomLeft().translate(new Point(0, -4)));
		} else {
			graphics.drawLine(bounds.getTopLeft(), bounds.getTopRight().translate(new Point(-4, 0)));
		}
	}
}
