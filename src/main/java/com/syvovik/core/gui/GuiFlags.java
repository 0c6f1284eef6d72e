package com.syvovik.core.gui;

/**
 * Shared switches the class-path panel and column commands consult; off in normal operation.
 */
public final class GuiFlags {

	public static int mode;
	public static boolean toggled;

	private GuiFlags() {
	}
}
