/*
 * Wraps the owning creation tool's executeCurrentCommand call as a Runnable.
 */
package com.syvovik.core.gui;

class ExecuteCommandRunnable implements Runnable {
	final SnappingCreationTool owner;

	ExecuteCommandRunnable(SnappingCreationTool owner) {
		this.owner = owner;
	}

	public void run() {
		this.owner.executeCurrentCommand();
	}
}
