package com.syvovik.storage.browser;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;

/**
 * Tells the owner of a storage browser panel that the report name typed in changed.
 */
class NameTextListener implements ModifyListener {

	final StorageBrowserPanel panel;

	NameTextListener(final StorageBrowserPanel panel) {
		this.panel = panel;
	}

	@Override
	public void modifyText(final ModifyEvent e) {
		if (panel.listener != null) {
			Event event = new Event();
			event.widget = e.widget;
			panel.listener.handleEvent(event);
		}
	}
}
