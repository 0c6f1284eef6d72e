package com.syvovik.core;

/**
 * Keys of the images of the box-border presets and of the image preview.
 * A key's name, given to {@link com.syvovik.core.plugin.ReportingCorePlugin#getImage(String)}, names its icon.
 */
public enum ResourceKey {

	BORDER_ALL, BORDER_HORIZONTAL, BORDER_INSIDE, BORDER_NONE, BORDER_OUTLINE, BORDER_VERTICAL, PREVIEW_IMAGE;
}
