/*
 * Plugin task that, when run, passes its owner to DeferredActionOwner.runDeferredAction.
 */
package com.syvovik.core.gui;

import com.syvovik.core.plugin.PluginTask;

class DeferredActionTask extends PluginTask {

	final DeferredActionOwner owner;

	DeferredActionTask(DeferredActionOwner ex) {
		super();
		owner = ex;
	}

	@Override
	public void runTask() {
		DeferredActionOwner.runDeferredAction(owner);
	}

}
