/*
 * A polyline that fires figure-moved after each point change, so figure listeners such as handle
 * locators see edits to the point list. The endpoint setter first clears all points, so the line
 * is left with only the two given endpoints.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Polyline;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;

public class TrackedPolyline extends Polyline {
    @Override
    public void addPoint(final Point point) {
        super.addPoint(point);
        fireFigureMoved();
    }

    @Override
    public void setPoint(final Point point, final int index) {
        super.setPoint(point, index);
        fireFigureMoved();
    }

    @Override
    public void setPoints(final PointList points) {
        super.setPoints(points);
        fireFigureMoved();
    }

    @Override
    public void setEndpoints(final Point start, final Point end) {
        // Clearing first drops any bend points; this removal itself fires no move notification.
        getPoints().removeAllPoints();
        super.setEndpoints(start, end);
    }

    /**
     * Fills the figure's bounds rectangle.
     *
     * @param graphics
     *         graphics to use when filling.
     */
    protected void fillShape(final Graphics graphics) {
        graphics.fillRectangle(getBounds());
    }
}
