/*
 * A rounded rectangle that calls repaint each time its corner dimensions change, so new corner
 * sizes show immediately.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.RoundedRectangle;
import org.eclipse.draw2d.geometry.Dimension;

class RepaintingRoundedRectangle extends RoundedRectangle {

    RepaintingRoundedRectangle(RoundedRectEditPart roundedRectEditPart) {
        owner = roundedRectEditPart;
    }

    final RoundedRectEditPart owner;

    @Override
    public void setCornerDimensions(Dimension d) {
        super.setCornerDimensions(d);
        // Called after the superclass has stored the new dimensions, so the repaint draws the
        // updated corners.
        repaint();
    }
}
