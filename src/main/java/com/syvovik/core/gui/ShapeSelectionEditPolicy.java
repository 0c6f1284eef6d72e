/*
 * Builds the selection handles for a resizable part. It creates one move handle, whose drag uses
 * GraphicalSnapDragTracker, and eight resize handles, one for each side and corner, each driven by
 * HandleResizeTracker for its direction.
 */
package com.syvovik.core.gui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Handle;
import org.eclipse.gef.editpolicies.ResizableEditPolicy;
import org.eclipse.gef.handles.MoveHandle;
import org.eclipse.gef.handles.ResizeHandle;

final class ShapeSelectionEditPolicy extends ResizableEditPolicy {

	/**
	 * Replaces the handle's default drag tracker with a HandleResizeTracker for the same location.
	 */
	private static Handle createResizeHandle(GraphicalEditPart owner, int location) {
		ResizeHandle handle = new ResizeHandle(owner, location);
		handle.setDragTracker(new HandleResizeTracker(owner, location));
		return handle;
	}

	private MoveHandle createMoveHandle(GraphicalEditPart owner) {
		MoveHandle handle = new MoveHandle(owner);
		handle.setDragTracker(new GraphicalSnapDragTracker(owner));
		return handle;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.editpolicies.ResizableEditPolicy#createSelectionHandles()
	 */
	@SuppressWarnings("deprecation")
	protected List<?> createSelectionHandles() {
		boolean oldSuppress = AbstractFeedbackPolicy.suppressDefault;

		List list = new ArrayList();
		GraphicalEditPart part = (GraphicalEditPart) getHost();
		list.add(createMoveHandle(part));
		// The resize handles are added clockwise, starting from east.
		list.add(createResizeHandle(part, PositionConstants.EAST));
		list.add(createResizeHandle(part, PositionConstants.SOUTH_EAST));
		list.add(createResizeHandle(part, PositionConstants.SOUTH));
		list.add(createResizeHandle(part, PositionConstants.SOUTH_WEST));
		list.add(createResizeHandle(part, PositionConstants.WEST));
		list.add(createResizeHandle(part, PositionConstants.NORTH_WEST));
		list.add(createResizeHandle(part, PositionConstants.NORTH));
		list.add(createResizeHandle(part, PositionConstants.NORTH_EAST));

		// With debugging enabled, each call sets the static AbstractFeedbackPolicy.suppressDefault
		// to the opposite of its value on entry, and the change applies to every reader of that
		// shared flag.
		if (DebugFlags.enabled) {
			AbstractFeedbackPolicy.suppressDefault = !oldSuppress;
		}

		return list;
	}
}
