package com.syvovik.core.gui.eclipse.editor;

/**
 * Task, welche einen Refresh fuer den TreeViewer durchfuehrt.
 */
class TreeRefreshTask implements Runnable {
	final ReportOutlinePage owner;

	TreeRefreshTask(ReportOutlinePage reportOutlinePage) {
		owner = reportOutlinePage;
	}

	public void run() {
		owner.getTreeViewer().refresh(true);
		owner.refreshPending = false;
	}
}
