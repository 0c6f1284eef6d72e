/*
 * Places a handle at one end of a polyline: index 0 follows the start point, index 1 the end
 * point. The reference point is read fresh on every layout, so the handle tracks the line as it
 * moves.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.AbstractLocator;
import org.eclipse.draw2d.Polyline;
import org.eclipse.draw2d.geometry.Point;

class EndpointLocator extends AbstractLocator {
    private final Polyline polyline;
    private final int endpointIndex;
    final BreakEndpointHandle owner;

    /**
     * @param polyline
     *         must not be <code>null</code>.
     * @param endpointIndex
     *         must be 0 for the start point or 1 for the end point.
     */
    EndpointLocator(final BreakEndpointHandle owner, final Polyline polyline, final int endpointIndex) {
        super();
        this.owner = owner;
        assert endpointIndex == 0 || endpointIndex == 1 : endpointIndex;
        this.polyline = polyline;
        this.endpointIndex = endpointIndex;
    }

    private Point getEndpoint() {
        // The assert in the constructor may be disabled at run time, so any other index still
        // fails here, when the handle is first located.
        if (endpointIndex == 0) return polyline.getStart();
        if (endpointIndex == 1) return polyline.getEnd();
        throw new IllegalArgumentException(String.valueOf(endpointIndex));
    }

    protected Point getReferencePoint() {
        // Works on a copy, so converting to absolute coordinates leaves the point the polyline
        // returned untouched.
        final Point endpoint = getEndpoint().getCopy();
        polyline.translateToAbsolute(endpoint);
        return endpoint;
    }

}
