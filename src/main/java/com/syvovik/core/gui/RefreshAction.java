/*
 * Plugin task whose run refreshes the given property owner.
 */
package com.syvovik.core.gui;

import com.syvovik.core.plugin.PluginTask;

class RefreshAction extends PluginTask {
	RefreshAction(final PropertyOwner owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.refresh();
	}

	final PropertyOwner owner;
}
