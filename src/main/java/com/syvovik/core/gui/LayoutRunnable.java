/*
 * Action that re-lays out a ruler viewer composite, passing true, when run.
 */
package com.syvovik.core.gui;

class LayoutRunnable implements Runnable {
	LayoutRunnable(RulerViewerComposite target) {
		this.target = target;
	}

	final RulerViewerComposite target;

	@Override
	public void run() {
		target.layout(true);
	}
}
