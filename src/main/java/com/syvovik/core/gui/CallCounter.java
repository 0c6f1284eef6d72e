package com.syvovik.core.gui;

/**
 * Shared counter the snap helpers read on entry; zero in normal operation.
 */
public final class CallCounter {

	public static int count;

	private CallCounter() {
	}
}
