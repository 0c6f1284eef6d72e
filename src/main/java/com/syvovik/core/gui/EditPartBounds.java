package com.syvovik.core.gui;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;

final class EditPartBounds {

    /**
     * Crops the specified child bounds to the client area of the specified parent
     * and returns the resulting clip flags. Without a parent all four flags are returned.
     */
    public static int getClipFlags(Rectangle childBounds, GraphicalEditPart parent) {
        if (parent != null) {
            IFigure parentFigure = parent.getFigure();
            Rectangle parentBounds = parentFigure.getClientArea().getCopy();

            parentFigure.translateToParent(parentBounds);
            parentFigure.translateToAbsolute(parentBounds);

            return computeClipFlags(childBounds, parentBounds);
        } else {
            return PositionConstants.EAST | PositionConstants.NORTH | PositionConstants.WEST | PositionConstants.SOUTH;
        }
    }

    /**
     * Gets the absolute (composite) bounds of the section
     *
     * @param section
     *            section {@link GraphicalEditPart}
     * @return absolute section bounds
     */
    public static Rectangle getAbsoluteBounds(GraphicalEditPart section) {
        Rectangle bounds = section.getFigure().getBounds().getCopy();
        section.getFigure().translateToAbsolute(bounds);
        return bounds;
    }

    private static int computeClipFlags(Rectangle childBounds, Rectangle parentBounds) {
        boolean check = DebugFlags.enabled;
        int anchors = 0;

        Point p = parentBounds.getBottomRight();

        // check bottom and right
        // note: width and height from rectangle is used (not from childBounds.getBottomRight)
        if (childBounds.getRight().x > p.x) {
            childBounds.width = p.x - childBounds.x;
            if (check) {
                anchors |= PositionConstants.EAST;
            }
        } else {
            anchors |= PositionConstants.EAST;
        }

        if (childBounds.getBottom().y > p.y) {
            childBounds.height = p.y - childBounds.y;
            if (check) {
                anchors |= PositionConstants.SOUTH;
            }
        } else {
            anchors |= PositionConstants.SOUTH;
        }

        Point p1 = parentBounds.getTopLeft();

        // check top and left
        // note: width and height from rectangle is used (not from childBounds.getBottomRight)
        if (childBounds.x < p1.x) {
            Point bottomRight = childBounds.getRight();
            childBounds.x = p1.x;
            childBounds.width = bottomRight.x - childBounds.x;
            if (check) {
                anchors |= PositionConstants.WEST;
            }
        } else {
            anchors |= PositionConstants.WEST;
        }

        if (childBounds.y < p1.y) {
            Point bottomLeft = childBounds.getBottom();
            childBounds.y = p1.y;
            childBounds.height = bottomLeft.y - childBounds.y;
            if (check) {
                anchors |= PositionConstants.NORTH;
            }
        } else {
            anchors |= PositionConstants.NORTH;
        }

        return anchors;
    }

    /**
     * Gets the part's content pane's cropped bounds.
     * <p>
     * Cropped bounds is bounds where 1 pixel is reduced from right and bottom parts of contentBound.
     *
     * @param part
     *            parent edit part
     * @return content pane bounds cropped from right and bottom side
     */
    public static Rectangle getCroppedContentBounds(GraphicalEditPart part) {
        Rectangle contentBounds = part.getContentPane().getClientArea().getCropped(new Insets(0, 0, 1, 1));
        part.getContentPane().translateToAbsolute(contentBounds);
        part.getContentPane().translateToParent(contentBounds);
        return contentBounds;
    }
}
