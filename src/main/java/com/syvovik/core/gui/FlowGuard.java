package com.syvovik.core.gui;

/**
 * Shared switch the data-source dialog consults; off in normal operation.
 */
public final class FlowGuard {

	public static boolean active;

	private FlowGuard() {
	}
}
