package com.syvovik.core.gui;

import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;

/**
 * Figure listener that notifies its edit part when the figure moves.
 *
 */
class FigureMovedListener implements FigureListener {

    final ReportDocumentEditPart owner;

    FigureMovedListener(ReportDocumentEditPart aReportDocumentEditPart) {
        owner = aReportDocumentEditPart;
    }

    public void figureMoved(IFigure source) {
        owner.notifyLayoutChanged();
    }
}
