/*
 * Locates a thin separator strip along the bottom edge of an anchor figure, stretched sideways to
 * take in the left edge of a reference figure.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.geometry.Rectangle;

final class SeparatorLocator implements Locator {

	private final IFigure anchor;

	private final IFigure reference;

	public SeparatorLocator(IFigure anchor, IFigure reference) {
		this.anchor = anchor;
		this.reference = reference;
	}

	public void relocate(IFigure iFigure) {
		// Copies the bounds first, so the figures' own bounds are not changed by the edits below.
		Rectangle rectangle = anchor.getBounds().getCopy();
		// Makes a two-pixel strip starting one pixel above the anchor's bottom; for example, y 10
		// and height 20 give bottom 30, so the strip covers y 29 to 31.
		rectangle.y = rectangle.getBottom().y - 1;
		rectangle.height = 2;
		anchor.translateToAbsolute(rectangle);
		Rectangle rectangle1 = reference.getBounds().getCopy();
		reference.translateToAbsolute(rectangle1);
		// Shrinks the reference to a one-pixel-wide strip at the same height, so the union spans
		// horizontally from the anchor to the reference's left edge.
		rectangle1.y = rectangle.y;
		rectangle1.height = rectangle.height;
		rectangle1.width = 1;
		rectangle.union(rectangle1);
		// Both rectangles are in absolute coordinates before the union, and the result is
		// converted into the located figure's coordinates.
		iFigure.translateToRelative(rectangle);
		iFigure.setBounds(rectangle);
	}

}
