/*
 * An ancestor listener that forwards any ancestor-move event to its element feedback policy so the
 * policy can recompute its feedback bounds. The Stub base leaves the other ancestor events as
 * no-ops.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.AncestorListener;
import org.eclipse.draw2d.IFigure;

class OwnerAncestorListener extends AncestorListener.Stub {

    OwnerAncestorListener(ElementFeedbackPolicy feedbackPolicy) {
        owner = feedbackPolicy;
    }

    final ElementFeedbackPolicy owner;

    /**
     * @see org.eclipse.draw2d.AncestorListener.Stub#ancestorMoved(org.eclipse.draw2d.IFigure)
     */
    @Override
    public void ancestorMoved(IFigure ancestor) {
        owner.updateFeedbackBounds();
    }
}
