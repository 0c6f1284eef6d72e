package com.syvovik.core.gui;

/**
 * Shared mode the error dialogs consult; zero in normal operation.
 */
public final class DialogState {

	public static int mode;

	private DialogState() {
	}
}
