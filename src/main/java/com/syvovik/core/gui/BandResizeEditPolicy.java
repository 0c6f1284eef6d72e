/*
 * Restricts band edit parts to resize requests, and gives a selected band a single outline move
 * handle in place of the usual resize handles.
 */
package com.syvovik.core.gui;

import java.util.Collections;
import java.util.List;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.editpolicies.ResizableEditPolicy;

public class BandResizeEditPolicy extends ResizableEditPolicy {

	private static final String requestType = org.eclipse.gef.RequestConstants.REQ_RESIZE;

	@Override
	protected List<?> createSelectionHandles() {
		return Collections.singletonList(new OutlineMoveHandle(
				(GraphicalEditPart) getHost()));
	}

	/**
	 * Any request type other than REQ_RESIZE, including moves and creates, is reported as not
	 * understood, so this policy declines it.
	 */
	@Override
	public boolean understandsRequest(Request request) {
		return requestType.equals(request.getType());
	}
}
