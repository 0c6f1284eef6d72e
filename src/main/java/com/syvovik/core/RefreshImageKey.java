package com.syvovik.core;

/**
 * Keys of the icons of the refresh and expand/collapse actions of trees.
 * A key's name, given to {@link com.syvovik.core.plugin.ReportingCorePlugin#getImage(String)}, names its icon.
 */
public enum RefreshImageKey {

	COLLAPSED_PROPERTIES, EXPANDED_PROPERTIES, REFRESH;
}
