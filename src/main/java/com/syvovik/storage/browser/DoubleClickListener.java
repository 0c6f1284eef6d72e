/*
 * Hands the first element of a double-click selection in a storage browser panel's viewer to the
 * panel, which decides what the double-click does with it.
 */
package com.syvovik.storage.browser;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Opens or closes the folder double-clicked in a storage browser panel.
 */
class DoubleClickListener implements IDoubleClickListener {

	final StorageBrowserPanel panel;

	DoubleClickListener(final StorageBrowserPanel panel) {
		this.panel = panel;
	}

	@Override
	public void doubleClick(final DoubleClickEvent event) {
		Object element = ((IStructuredSelection) event.getSelection()).getFirstElement();
		// A double-click on empty space gives no element and is ignored.
		if (element != null) {
			panel.handleDoubleClick(element);
		}
	}
}
