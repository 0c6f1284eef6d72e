package com.syvovik.core.gui;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Lays out the owner again whenever an event is received.
 */
class LayoutListener implements Listener {
	
	final RulerViewerComposite owner;
	LayoutListener(RulerViewerComposite owner) {
		this.owner=owner;
	}
	
	@Override
	public void handleEvent(Event event) {
			owner.layout(true);
		}
}
