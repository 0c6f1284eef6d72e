/*
 * An edit part that drags through a VerticalMarginDragTracker built with true and passes drag
 * offsets through unscaled. Its selection policy is a ResizeEditHelper.
 */
package com.syvovik.core.gui;

import org.eclipse.gef.DragTracker;
import org.eclipse.gef.Request;

public final class ReportPartEditPart extends ZoomAwareEditPart {
	
	@Override
	public DragTracker getDragTracker(Request request) {
		return new VerticalMarginDragTracker(true, this);
	}

	@Override
	protected int computeOffset(int offset) {
		return offset;
	}

	@Override
	protected AbstractConnectionEditPolicy createSelectionPolicy() {
		return new ResizeEditHelper(this);
	}
}
