package com.syvovik.core.gui;

import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;

/**
 * Refreshes the owning edit part when the figure has moved.
 */
class RefreshOnMoveListener implements FigureListener {
    final BandRulerEditPart owner;

    @Override
    public void figureMoved(IFigure arg0) {
        owner.refresh();
    }

    RefreshOnMoveListener(BandRulerEditPart part) {
        owner = part;
    }

}
