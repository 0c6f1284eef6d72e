package com.syvovik.core.gui;

/**
 * Shared switches the dialogs and layouts consult; all off (zero) in normal operation.
 */
public final class ControlFlags {

	public static int counter;
	public static int mode;
	public static int state;
	public static boolean toggled;

	private ControlFlags() {
	}
}
