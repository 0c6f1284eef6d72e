package com.syvovik.core.plugin;

/**
 * Told before and after a setting of the plug-in changes (see {@link ChangeBroadcaster}).
 */
public interface ChangeListener {

	void beforeChange();

	void afterChange();
}
