package com.syvovik.storage.browser;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;

/**
 * Tells the owner of a storage browser panel that the folder typed in changed.
 */
class FolderTextListener implements ModifyListener {

	final StorageBrowserPanel panel;

	FolderTextListener(final StorageBrowserPanel panel) {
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
