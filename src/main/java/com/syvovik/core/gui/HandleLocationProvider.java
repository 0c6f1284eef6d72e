/*
 * Gives accessibility tools a single handle location per edit part: the centre of its figure's
 * bounds in absolute coordinates.
 */
package com.syvovik.core.gui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.AccessibleHandleProvider;

class HandleLocationProvider implements AccessibleHandleProvider {
	final DefaultEditPart figure;

	HandleLocationProvider(DefaultEditPart figure) {
		this.figure = figure;
	}

	public List getAccessibleHandleLocations() {
		List ps = new ArrayList();
		Point bounds = this.figure.getFigure().getBounds().getCenter();
		// getCenter returns a new point, so translating it in place leaves the figure's bounds
		// unchanged.
		this.figure.getFigure().translateToAbsolute(bounds);
		ps.add(bounds);
		return ps;
	}
}
