package com.syvovik.core.gui;

import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;

class FigureMoveListener3 implements FigureListener {
    final VerticalRulerEditPart editPart;

    FigureMoveListener3(VerticalRulerEditPart editPart) {
        this.editPart = editPart;
    }



    public void figureMoved(IFigure src) {
        editPart.refreshVisuals();
    }
}
