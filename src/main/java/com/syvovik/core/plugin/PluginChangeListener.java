package com.syvovik.core.plugin;

/**
 * A {@link ChangeListener} that acts once a change is done.
 */
public abstract class PluginChangeListener implements ChangeListener {

	public void beforeChange() {
		// acts after the change only
	}

	public void afterChange() {
		changed();
	}

	public abstract void changed();
}
