package com.syvovik.core.gui;

/**
 * The kind of element the style dialog's preview draws with the edited style (none when the
 * element tools are disabled).
 */
public enum ElementTool {

	TEXT, RECTANGLE, IMAGE, NONE;

	public static boolean debug;

	public static boolean toggleFlag;

	public static boolean toggled;
}
