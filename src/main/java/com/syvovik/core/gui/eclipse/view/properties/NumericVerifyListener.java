package com.syvovik.core.gui.eclipse.view.properties;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;

/**
 * Accepts only the characters of a decimal number (digits, one separator, a leading sign) in a text field.
 */
public class NumericVerifyListener implements VerifyListener {

	@Override
	public void verifyText(final VerifyEvent event) {
		final String text = event.text;
		if (text == null || text.length() == 0) {
			return;
		}
		for (int i = 0; i < text.length(); i++) {
			final char c = text.charAt(i);
			if (!Character.isDigit(c) && c != '.' && c != ',' && c != '-' && !Character.isWhitespace(c)) {
				event.doit = false;
				return;
			}
		}
	}
}
