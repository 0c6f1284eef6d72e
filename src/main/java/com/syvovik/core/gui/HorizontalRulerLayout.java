package com.syvovik.core.gui;

import java.util.List;

import org.eclipse.draw2d.AbstractLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Lays out the margin parts of the horizontal ruler: the first child is docked to the left edge, the last one to the
 * right edge, each with the width it set itself; the children between them fill the space left. All take the full
 * height.
 */
class HorizontalRulerLayout extends AbstractLayout {

	/**
	 * The preferred width is the sum of the children's preferred widths, and the height is the
	 * tallest child's, plus the container insets.
	 */
	@Override
	protected Dimension calculatePreferredSize(final IFigure container, final int wHint, final int hHint) {
		final Dimension size = new Dimension();
		for (Object child : container.getChildren()) {
			final Dimension d = ((IFigure) child).getPreferredSize();
			size.width += d.width;
			size.height = Math.max(size.height, d.height);
		}
		return size.expand(container.getInsets().getWidth(), container.getInsets().getHeight());
	}

	@Override
	public void layout(final IFigure container) {
		final List<?> children = container.getChildren();
		if (children.isEmpty()) {
			return;
		}
		// Widths come from the children's current bounds, not their preferred sizes, so each edge
		// child keeps the width already set on it.
		final Rectangle area = container.getClientArea();
		final IFigure first = (IFigure) children.get(0);
		// Clamped to the range 0 to the client width.
		final int leftWidth = Math.max(0, Math.min(first.getBounds().width, area.width));
		first.setBounds(new Rectangle(area.x, area.y, leftWidth, area.height));
		if (children.size() == 1) {
			return;
		}
		final IFigure last = (IFigure) children.get(children.size() - 1);
		// Example: client width 300, left width 80 and last width 250. The right width is clamped
		// to 220 and the middle width becomes 0.
		final int rightWidth = Math.max(0, Math.min(last.getBounds().width, area.width - leftWidth));
		last.setBounds(new Rectangle(area.right() - rightWidth, area.y, rightWidth, area.height));
		final int middleX = area.x + leftWidth;
		final int middleWidth = Math.max(0, area.width - leftWidth - rightWidth);
		// Every middle child gets the same rectangle, so middle children overlap.
		for (int i = 1; i < children.size() - 1; i++) {
			((IFigure) children.get(i)).setBounds(new Rectangle(middleX, area.y, middleWidth, area.height));
		}
	}
}
