package com.syvovik.storage.browser;

import com.syvovik.storage.Entity;
import com.syvovik.storage.Folder;
import com.syvovik.storage.ModelListener;

import org.eclipse.swt.widgets.Display;

/**
 * Refreshes the tree of a storage browser panel when the storage changes.
 */
class BrowserCallback implements ModelListener {

	final StorageBrowserPanel panel;

	BrowserCallback(final StorageBrowserPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onChildrenChanged(final Entity entity) {
		refresh(entity);
	}

	@Override
	public void onRefreshNeeded(final Entity entity) {
		refresh(entity);
	}

	@Override
	public void elementChanged(final Entity entity, final Folder folder) {
		refresh(folder);
	}

	private void refresh(final Object element) {
		if (panel.isDisposed()) {
			return;
		}
		Display display = panel.getDisplay();
		display.asyncExec(new Runnable() {
			@Override
			public void run() {
				if (!panel.treeViewer.getControl().isDisposed()) {
					panel.treeViewer.refresh(element, true);
				}
			}
		});
	}
}
