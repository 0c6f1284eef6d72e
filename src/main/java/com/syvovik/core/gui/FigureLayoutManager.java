package com.syvovik.core.gui;

import org.eclipse.draw2d.AbstractLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Stacks the band rulers of the vertical ruler from top to bottom, each with the height it set itself and the full
 * width, one band separator apart.
 */
class FigureLayoutManager extends AbstractLayout {

	private static final int GAP = 2;

	FigureLayoutManager(final Object unused) {
	}

	@Override
	protected Dimension calculatePreferredSize(final IFigure container, final int wHint, final int hHint) {
		final Dimension size = new Dimension();
		for (Object child : container.getChildren()) {
			final IFigure figure = (IFigure) child;
			final Dimension d = figure.getPreferredSize();
			size.width = Math.max(size.width, d.width);
			size.height += Math.max(figure.getBounds().height, 0) + GAP;
		}
		return size;
	}

	@Override
	public void layout(final IFigure container) {
		final Rectangle area = container.getClientArea();
		int y = area.y;
		for (Object child : container.getChildren()) {
			final IFigure figure = (IFigure) child;
			final int height = Math.max(figure.getBounds().height, 0);
			figure.setBounds(new Rectangle(area.x, y, area.width, height));
			y += height + GAP;
		}
	}
}
