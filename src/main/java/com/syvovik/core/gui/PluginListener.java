package com.syvovik.core.gui;

import com.syvovik.core.plugin.ChangeListener;

/**
 * Refreshes the edit part once the plug-in's settings (units, grid, fonts...) have changed.
 */
class PluginListener implements ChangeListener {

	final BandRulerEditPart owner;

	PluginListener(final BandRulerEditPart owner) {
		this.owner = owner;
	}

	@Override
	public void beforeChange() {
		// acts after the change only
	}

	@Override
	public void afterChange() {
		// An inactive owner is not refreshed. Only afterChange does any work.
		if (owner.isActive()) {
			owner.refresh();
		}
	}
}
