package com.syvovik.core.gui;

/**
 * Shared counter the crosstab commands and map controls read; zero in normal operation.
 */
public final class StateCounter {

	public static int count;

	private StateCounter() {
	}
}
