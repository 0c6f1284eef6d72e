/*
 * Previews a height change on an element's figure and its parent figure together, then restores
 * both. showFeedback records both heights on its first call and offsets them from those originals,
 * so repeated calls don't add up. eraseFeedback puts the originals back and clears the record.
 */
package com.syvovik.core.gui;

/**
 * Resizes the owner's figure and its parent figure by a height delta and restores the original
 * heights afterwards.
 *
 */
class FigureResizeTracker extends AbstractConnectionEditPolicy {

    /**
     * A value of -1 means no feedback is showing, since a real height is zero or more.
     */
    private int originalHeight = -1;
    private int originalParentHeight = -1;
    final ElementEditPart owner;

    FigureResizeTracker(ElementEditPart serviceEditPart) {
        owner = serviceEditPart;
    }

    @Override
    protected void eraseFeedback(int maxChange) {
        int width = owner.getFigure().getSize().width;
        int parentWidth = owner.getFigure().getParent().getSize().width;
        owner.getFigure().getParent().setSize(parentWidth, originalParentHeight);
        owner.getFigure().setSize(width, originalHeight);
        originalHeight = -1;
        originalParentHeight = -1;
    }

    @Override
    protected void showFeedback(int maxChange) {
        if (originalHeight < 0) {
            originalHeight = owner.getFigure().getSize().height;
            originalParentHeight = owner.getFigure().getParent().getSize().height;
        }
        int width = owner.getFigure().getSize().width;
        int parentWidth = owner.getFigure().getParent().getSize().width;
        // For an original height of 40, a parent height of 100 and a change of 15, the sizes
        // become 55 and 115. A later call with 20 gives 60 and 120, not 75 and 135.
        owner.getFigure().getParent().setSize(parentWidth, originalParentHeight + maxChange);
        owner.getFigure().setSize(width, originalHeight + maxChange);
    }

}
