package com.syvovik.core.gui;

import org.eclipse.gef.DragTracker;

/**
 * Drag tracker that does nothing when the drag finishes.
 * 
 */
public class ReportingDragTracker extends BaseDragTracker implements DragTracker {
	@Override
	protected void handleFinished() {
	}
}
