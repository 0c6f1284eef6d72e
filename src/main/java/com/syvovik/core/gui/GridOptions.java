package com.syvovik.core.gui;

/**
 * Shared grid painting option; zero in normal operation.
 */
public final class GridOptions {

	public static int firstLineMode;

	private GridOptions() {
	}
}
