package com.syvovik.core.gui;

import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;

/**
 * Figure listener that notifies its edit part when the figure moves.
 *
 */
class FigureMovedListener implements FigureListener {

    final ReportEditPart2 owner;

    FigureMovedListener(ReportEditPart2 aReportEditPart2) {
        owner = aReportEditPart2;
    }

    public void figureMoved(IFigure source) {
        owner.notifyLayoutChanged();
    }
}
