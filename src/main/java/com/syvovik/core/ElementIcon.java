package com.syvovik.core;

/**
 * Keys of the large icons of the report elements in the Properties view.
 * A key's name, given to {@link com.syvovik.core.plugin.ReportingCorePlugin#getImage(String)}, names its icon.
 */
public enum ElementIcon {

	IMAGE24, RECTANGLE24, STATICTEXT24;
}
