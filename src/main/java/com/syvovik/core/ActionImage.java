package com.syvovik.core;

/**
 * Keys of the icons of editor actions.
 * A key's name, given to {@link com.syvovik.core.plugin.ReportingCorePlugin#getImage(String)}, names its icon.
 */
public enum ActionImage {

	STYLES;
}
