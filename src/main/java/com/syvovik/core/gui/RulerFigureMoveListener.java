/*
 * Calls refreshVisuals on the vertical ruler edit part each time a figure this listener is
 * registered on reports a move.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;

class RulerFigureMoveListener implements FigureListener {
    final VerticalRulerEditPart editPart;

    RulerFigureMoveListener(VerticalRulerEditPart editPart) {
        this.editPart = editPart;
    }



    public void figureMoved(IFigure src) {
        editPart.refreshVisuals();
    }
}
