package com.syvovik.core.gui;

/**
 * Shared switch the data-source dialog toggles; off in normal operation.
 */
public final class FlowToggle {

	public static boolean state;

	private FlowToggle() {
	}
}
