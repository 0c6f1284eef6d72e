/*
 * Refreshes the ruler edit part whenever a figure this listener is registered on reports a move.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;

class RefreshFigureListener implements FigureListener {
	
	final RulerEditPart editPart;

	RefreshFigureListener(final RulerEditPart editPart) {
		this.editPart = editPart;
	}

	public void figureMoved(final IFigure source) {
		editPart.refresh();
	}
}
