package com.syvovik.core;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The texts of the plug-in, looked up by key in the bundle {@code com.syvovik.core.messages}; a key that has no text
 * stands for itself.
 */
public enum Messages {

	CROSSTAB_ADD_ROW_GROUP_COMMAND;

	private static final String BUNDLE_NAME = "com.syvovik.core.messages";

	private static final ResourceBundle BUNDLE = loadBundle();

	private static ResourceBundle loadBundle() {
		try {
			return ResourceBundle.getBundle(BUNDLE_NAME);
		} catch (final MissingResourceException e) {
			return null;
		}
	}

	/** The text of this key. */
	public String getMessage() {
		return getString(name());
	}

	/** The text of a key, or the key itself when the bundle has no text for it. */
	public static String getString(final String key) {
		if (key == null) {
			return "";
		}
		if (BUNDLE != null && !key.isEmpty()) {
			try {
				return BUNDLE.getString(key);
			} catch (final MissingResourceException e) {
				// no text: the key stands for itself
			}
		}
		return key;
	}

	public static String getMessage(final String key) {
		return getString(key);
	}

	public static String translate(final String key) {
		return getString(key);
	}
}
