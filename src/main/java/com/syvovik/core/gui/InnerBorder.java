package com.syvovik.core.gui;

import org.eclipse.draw2d.AbstractBorder;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Insets;

/**
 * The padding of an element's box: empty space inside its border.
 */
class InnerBorder extends AbstractBorder {

	private final Insets padding;

	InnerBorder(final int padding) {
		this.padding = new Insets(padding);
	}

	/** Sets the padding of each side. */
	void setPadding(final int top, final int left, final int bottom, final int right) {
		padding.top = top;
		padding.left = left;
		padding.bottom = bottom;
		padding.right = right;
	}

	@Override
	public Insets getInsets(final IFigure figure) {
		return padding;
	}

	@Override
	public void paint(final IFigure figure, final Graphics graphics, final Insets insets) {
	}
}
