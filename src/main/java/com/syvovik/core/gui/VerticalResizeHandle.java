/*
 * A GEF handle for vertical resizing that shows the north-south resize cursor. It paints nothing,
 * so it is invisible but still responds to the mouse. Dragging starts a HeightDragTracker on the
 * owning edit part.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Locator;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.handles.AbstractHandle;

public final class VerticalResizeHandle extends AbstractHandle {

    /**
     * @param sourceEditPart
     * @param targetEditPart
     */
    public VerticalResizeHandle(GraphicalEditPart sourceEditPart,
            GraphicalEditPart targetEditPart) {
        // A SeparatorLocator built from the source and target figures places the handle; the
        // source part becomes the owner.
        this(
                sourceEditPart,
                new SeparatorLocator(sourceEditPart.getFigure(),
                        targetEditPart.getFigure()));
    }

    /**
     * @param owner
     * @param loc
     */
    public VerticalResizeHandle(GraphicalEditPart owner, Locator loc) {
        super(owner, loc, Cursors.SIZENS);
    }

    /**
     * @see org.eclipse.draw2d.Figure#paint(org.eclipse.draw2d.Graphics)
     */
    @Override
    public void paint(Graphics graphics) {
    }

    /**
     * @see org.eclipse.gef.handles.AbstractHandle#createDragTracker()
     */
    @Override
    protected DragTracker createDragTracker() {
        // The tracker is created for the owner part, which is the source part when the first
        // constructor is used.
        return new HeightDragTracker(getOwner());
    }

}
