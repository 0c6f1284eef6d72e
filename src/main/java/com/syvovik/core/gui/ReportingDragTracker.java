package com.syvovik.core.gui;

import org.eclipse.gef.DragTracker;

/**
 * Drag tracker that does nothing when the drag finishes.
 * 
 */
public class ReportingDragTracker extends org.eclipse.gef.tools.MarqueeSelectionTool implements DragTracker {
	@Override
	protected void handleFinished() {
	}
}
