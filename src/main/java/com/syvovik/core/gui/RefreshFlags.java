package com.syvovik.core.gui;

/**
 * Shared switch the ruler edit parts consult; off in normal operation.
 */
public final class RefreshFlags {

	public static boolean flag;

	private RefreshFlags() {
	}
}
