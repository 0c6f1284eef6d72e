package com.syvovik.core;

/**
 * Keys of the banner images of wizards and title-area dialogs.
 * A key's name, given to {@link com.syvovik.core.plugin.ReportingCorePlugin#getImage(String)}, names its icon.
 */
public enum BannerStyle {

	DEFAULT_WIZBAN, NEW_WIZBAN, SAVEAS_WIZBAN;
}
