package com.syvovik.core.gui;

/**
 * Shared switches the display queue and the zoomable figure consult; off in normal operation.
 */
public final class RuntimeFlags {

	public static boolean alternate;
	public static boolean enabled;

	private RuntimeFlags() {
	}
}
