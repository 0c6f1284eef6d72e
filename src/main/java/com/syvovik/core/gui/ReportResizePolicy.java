/*
 * Replaces the host's default resize handles with exactly two LineEndpointHandle instances,
 * numbered 0 and 1. The host must be a GraphicalEditPart, or the cast fails.
 */
package com.syvovik.core.gui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editpolicies.ResizableEditPolicy;

public class ReportResizePolicy extends ResizableEditPolicy {

	protected List<?> createSelectionHandles() {
		List<LineEndpointHandle> list = new ArrayList<LineEndpointHandle>();
		GraphicalEditPart graphicalEditPart = (GraphicalEditPart) getHost();
		list.add(new LineEndpointHandle(graphicalEditPart, 0));
		list.add(new LineEndpointHandle(graphicalEditPart, 1));
		return list;
	}
}
