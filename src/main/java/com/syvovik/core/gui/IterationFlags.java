package com.syvovik.core.gui;

/**
 * Shared mode the band edit parts consult; zero in normal operation.
 */
public final class IterationFlags {

	/**
	 * A single static value shared by the whole application, with no synchronization.
	 */
	public static int mode;

	private IterationFlags() {
	}
}
