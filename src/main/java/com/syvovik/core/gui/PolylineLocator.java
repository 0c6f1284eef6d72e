/*
 * Places a handle at one end of a polyline. The reference point is the start when endIndex is 0 or
 * the end when it is 1, copied and then translated to absolute coordinates.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.AbstractLocator;
import org.eclipse.draw2d.Polyline;
import org.eclipse.draw2d.geometry.Point;

class PolylineLocator extends AbstractLocator {
    private final Polyline polyline;
    private final int endIndex;
    final LineEndpointHandle owner;

    PolylineLocator(LineEndpointHandle owner, Polyline polyline, int endIndex) {
        this.owner = owner;
        // Only 0 and 1 are valid. With assertions disabled, any other index passes here and is
        // rejected later, when getEndpoint throws an IllegalArgumentException carrying that index.
        assert endIndex == 0 || endIndex == 1 : endIndex;
        this.polyline = polyline;
        this.endIndex = endIndex;
    }

    private Point getEndpoint() {
        try {
            if (this.endIndex == 0) {
                return this.polyline.getStart();
            }
        } catch (IllegalArgumentException e) {
            throw e;
        }
        try {
            if (this.endIndex == 1) {
                return this.polyline.getEnd();
            }
        } catch (IllegalArgumentException e2) {
            throw e2;
        }
        throw new IllegalArgumentException(String.valueOf(this.endIndex));
    }

    protected Point getReferencePoint() {
        // getCopy keeps translateToAbsolute from moving the polyline's own point. The translation
        // maps the point from the polyline's coordinates to absolute ones, as AbstractLocator
        // expects of a reference point.
        Point p = getEndpoint().getCopy();
        this.polyline.translateToAbsolute(p);
        return p;
    }
}
