package com.syvovik.core.gui;

/**
 * The kind of element a style sample is painted on.
 */
public enum ElementTool {

	TEXT, RECTANGLE, IMAGE, NONE;

	static boolean debug;

	static boolean toggleFlag;

	static boolean toggled;
}
