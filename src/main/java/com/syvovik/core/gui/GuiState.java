package com.syvovik.core.gui;

/**
 * Shared mode the field editors consult; zero in normal operation.
 */
public final class GuiState {

	public static int mode;

	private GuiState() {
	}
}
