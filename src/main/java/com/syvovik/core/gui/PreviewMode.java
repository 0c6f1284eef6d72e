package com.syvovik.core.gui;

/**
 * What the style dialog's preview canvas draws with the current style.
 */
public enum PreviewMode {
	TEXT, RECTANGLE, IMAGE
}
