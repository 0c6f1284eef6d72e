/*
 * Locator that places a figure as a thin vertical strip on the anchor figure's right edge. The
 * strip is stretched to reach the top row of a second figure.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.geometry.Rectangle;

class ResizeLocator implements Locator {
	public ResizeLocator(IFigure anchorFigure, IFigure relativeFigure) {
		this.anchorFigure = anchorFigure;
		this.targetFigure = relativeFigure;
	}

	public void relocate(IFigure target) {
		Rectangle bounds = this.anchorFigure.getBounds().getCopy();
		this.anchorFigure.translateToAbsolute(bounds);
		bounds.x = bounds.getRight().x - 1;
		bounds.width = 2;

		Rectangle ownBounds = this.targetFigure.getBounds().getCopy();
		this.targetFigure.translateToAbsolute(ownBounds);
		ownBounds.x = bounds.x;

		ownBounds.width = bounds.width;
		ownBounds.height = 1;

		// E.g. an anchor at (0,0,100,20) gives (99,0,2,20). With the second figure's top at y=50
		// the union becomes (99,0,2,51), in absolute coordinates until the next line converts it.
		bounds.union(ownBounds);
		target.translateToRelative(bounds);
		target.setBounds(bounds);
		if (DebugFlags.enabled) {
			CornerMarkerBorder.toggleFlag += 1;
		}
	}

	private final IFigure anchorFigure;
	private final IFigure targetFigure;
}
