package com.syvovik.core.gui;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.tools.ResizeTracker;

/**Resizes an element by one of its handles; the size snaps to the snap helper of its container
 * unless Alt is held.
 */
public final class HandleResizeTracker extends ResizeTracker {

	/**
	 * direction is the PositionConstants side or corner of the handle, as ResizeTracker expects.
	 */
	public HandleResizeTracker(final GraphicalEditPart owner, final int direction) {
		super(owner, direction);
	}
}
