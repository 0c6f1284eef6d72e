package com.syvovik.core.plugin;

/**
 * A {@link ChangeListener} that refreshes its owner once a setting has been changed.
 */
public abstract class PropertySetAdapter implements ChangeListener {

	public void beforeChange() {
		// refreshes after the change only
	}

	public void afterChange() {
		refresh();
	}

	public abstract void refresh();
}
