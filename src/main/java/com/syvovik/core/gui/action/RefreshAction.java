/*
 * Refreshes a tree viewer while keeping the user's expanded items open.
 */
package com.syvovik.core.gui.action;

import com.syvovik.core.RefreshImageKey;
import com.syvovik.core.plugin.ReportingCorePlugin;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Refreshes the whole tree of a view, keeping the expanded items.
 */
public class RefreshAction extends Action {

	private final TreeViewer viewer;

	public RefreshAction(final TreeViewer viewer) {
		super("Refresh", ReportingCorePlugin.getImageDescriptor(RefreshImageKey.REFRESH.name()));
		setToolTipText("Refresh");
		this.viewer = viewer;
	}

	@Override
	public void run() {
		// After the tree is disposed, run does nothing.
		if (viewer.getControl().isDisposed()) {
			return;
		}
		// The expanded elements are saved before the refresh and restored after it, because the
		// refresh may collapse them. Elements that no longer exist after the refresh cannot be
		// expanded again.
		Object[] expanded = viewer.getExpandedElements();
		viewer.refresh();
		viewer.setExpandedElements(expanded);
	}
}
