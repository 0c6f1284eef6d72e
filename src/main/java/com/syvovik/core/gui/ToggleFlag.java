package com.syvovik.core.gui;

/**
 * Shared switch the drag trackers and layout policies toggle; off in normal operation.
 */
public final class ToggleFlag {

	public static boolean value;

	private ToggleFlag() {
	}
}
