package com.syvovik.core.gui;

/**
 * Shared switches the data-source panels consult; off (zero) in normal operation.
 */
public final class UiState {

	public static boolean active;
	public static int mode;

	private UiState() {
	}
}
