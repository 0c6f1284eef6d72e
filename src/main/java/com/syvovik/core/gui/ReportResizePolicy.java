package com.syvovik.core.gui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editpolicies.ResizableEditPolicy;

public class ReportResizePolicy extends ResizableEditPolicy {

	protected List<?> createSelectionHandles() {
		List<ResizeHandle2> list = new ArrayList<ResizeHandle2>();
		GraphicalEditPart graphicalEditPart = (GraphicalEditPart) getHost();
		list.add(new ResizeHandle2(graphicalEditPart, 0));
		list.add(new ResizeHandle2(graphicalEditPart, 1));
		return list;
	}
}
