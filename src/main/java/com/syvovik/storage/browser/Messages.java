package com.syvovik.storage.browser;

/**
 * The texts of the storage browser: those of the plug-in's message bundle (see {@link com.syvovik.core.Messages}).
 */
final class Messages {

	static boolean flowFlag;

	private Messages() {
	}

	/** The text of the key, or the key itself when the bundle has none. */
	static String getString(final String key) {
		// Delegates to the core bundle, so both packages read one set of texts.
		return com.syvovik.core.Messages.getString(key);
	}
}
