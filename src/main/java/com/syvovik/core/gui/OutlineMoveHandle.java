package com.syvovik.core.gui;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.handles.AbstractHandle;
import org.eclipse.gef.handles.MoveHandleLocator;
import org.eclipse.gef.tools.SelectEditPartTracker;

/**
 * Outlines the owner's figure with a black line border. It never reports containing a point, so it
 * takes no highlighting.
 */
public class OutlineMoveHandle
extends AbstractHandle
{
    /**
     * the width of the border on the handle
     */
    protected final int borderWidth;

    /**
     * @param owner the edit part being handled
     */
    public OutlineMoveHandle(final GraphicalEditPart owner)
    {
        this(owner, 1);
    }

    /**
     * @param owner the edit part being handled
     * @param width the width of the border on the handle
     */
    protected OutlineMoveHandle(final GraphicalEditPart owner, final int width)
    {
        borderWidth = width;
        setOwner(owner);
        // MoveHandleLocator places the handle around the owner figure's bounds, so the border
        // traces the figure.
        setLocator(new MoveHandleLocator(owner.getFigure()));
        setBorder(new LineBorder(ColorConstants.black, width));
    }

    /**
     * Creates a SelectEditPartTracker for the owner edit part.
     * 
     * @return a DragTracker for this handle
     */
    @Override
    protected DragTracker createDragTracker()
    {
        return new SelectEditPartTracker(getOwner());
    }

    /**
     * Disabling the default highlighting of handles.
     * 
     * @param x the x value
     * @param y the y value
     * @return always <code>false</code>
     */
    @Override
    public boolean containsPoint(final int x, final int y)
    {
        return false;
    }
}
