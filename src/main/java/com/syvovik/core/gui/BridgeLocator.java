package com.syvovik.core.gui;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Places a handle on the boundary between two figures lying side by side (the right edge of the first one), as high
 * as the first one.
 */
class BridgeLocator implements Locator {

	private static final int WIDTH = 4;

	private final IFigure left;

	private final IFigure right;

	BridgeLocator(final IFigure left, final IFigure right) {
		this.left = left;
		this.right = right;
	}

	@Override
	public void relocate(final IFigure target) {
		final Rectangle leftBounds = left.getBounds().getCopy();
		left.translateToAbsolute(leftBounds);
		int x = leftBounds.right();
		if (right != null) {
			final Rectangle rightBounds = right.getBounds().getCopy();
			right.translateToAbsolute(rightBounds);
			x = (leftBounds.right() + rightBounds.x) / 2;
		}
		final Rectangle bounds = new Rectangle(x - WIDTH / 2, leftBounds.y, WIDTH, leftBounds.height);
		target.translateToRelative(bounds);
		target.setBounds(bounds);
	}
}
