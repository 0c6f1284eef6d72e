/*
 * Forwards each draw2d figure-move notification to the owning edit part's handleFigureMoved,
 * adding no logic of its own.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;

class FigureMoveListener implements FigureListener {
	final DefaultEditPart owner;

	FigureMoveListener(final DefaultEditPart r) {
		owner = r;
	}

	public void figureMoved(IFigure source) {
		owner.handleFigureMoved();
	}
}
