package com.syvovik.core.gui;

/**
 * Shared counter the wizard pages read on entry; zero in normal operation.
 */
public final class ControlCounter {

	public static int count;

	private ControlCounter() {
	}
}
