package com.syvovik.core.gui;

import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;

class RulerFigureMoveListener implements FigureListener {
    final RulerEditPart2 editPart;

    RulerFigureMoveListener(RulerEditPart2 editPart) {
        this.editPart = editPart;
    }



    public void figureMoved(IFigure src) {
        editPart.refreshVisuals();
    }
}
