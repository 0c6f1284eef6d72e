package com.syvovik.core.gui;

/**
 * Shared switch the export job toggles; off in normal operation.
 */
public final class StateFlags {

	public static boolean toggled;

	private StateFlags() {
	}
}
