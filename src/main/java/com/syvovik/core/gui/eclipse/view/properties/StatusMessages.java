package com.syvovik.core.gui.eclipse.view.properties;

/**
 * Display feedback information following a single editor action.
 */
public interface StatusMessages {
	/**
	 * Display an error message.
	 */
	void showError(String message);

	/**
	 * Display a warning message.
	 */
	void showMessage(String message);

	/**
	 * Clear the displayed messages.
	 */
	void clearMessages();
}
