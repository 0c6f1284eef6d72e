package com.syvovik.core;

/**
 * Keys of the icons of model nodes in actions.
 * A key's name, given to {@link com.syvovik.core.plugin.ReportingCorePlugin#getImage(String)}, names its icon.
 */
public enum ModelImage {

	BAND;
}
