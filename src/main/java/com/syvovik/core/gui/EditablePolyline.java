/*
 * A polyline figure for a break edit part that erases its old area before a point is changed or
 * added, and repaints after its endpoints are set.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.geometry.Point;

class EditablePolyline extends TrackedPolyline {
    final BreakEditPart owner;

    EditablePolyline(BreakEditPart owner) {
        this.owner = owner;
    }

    @Override
    public void setPoint(Point point, int index) {
        // Erasing before the change repaints the area the old shape covered, which the moved shape
        // may no longer cover.
        erase();
        super.setPoint(point, index);
    }

    @Override
    public void setEndpoints(Point start, Point end) {
        super.setEndpoints(start, end);
        repaint();
    }

    @Override
    public void addPoint(Point location) {
        erase();
        super.addPoint(location);
    }
}
