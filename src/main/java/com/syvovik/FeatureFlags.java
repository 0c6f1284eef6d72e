package com.syvovik;

/**
 * Flag shared by the parameter selection dialogs.
 */
public final class FeatureFlags {

	public static boolean enabled;

	private FeatureFlags() {
	}
}
