/*
 * Edit part whose offset computation always yields zero. Its drags go through a
 * VerticalMarginDragTracker built with false, and its selection policy is a FigureResizeTracker.
 */
package com.syvovik.core.gui;

import org.eclipse.gef.DragTracker;
import org.eclipse.gef.Request;

/**
 * Edit part for a model element.
 * 
 */
public final class ElementEditPart extends ZoomAwareEditPart {

	@Override
	protected int computeOffset(int newValue) {
		return 0;
	}

	public DragTracker getDragTracker(Request request) {
		return new VerticalMarginDragTracker(false, this);
	}

	@Override
	protected AbstractConnectionEditPolicy createSelectionPolicy() {
		return new FigureResizeTracker(this);
	}
}
