/*
 * Accepts a typed character only when Character.isDigit returns true for it, which includes
 * non-ASCII Unicode digits.
 */
package com.syvovik.core.gui;

class DigitCharMatcher extends TextVerifyListener {


	@Override
	protected boolean acceptChar(char c, int pos, String text) {
		return Character.isDigit(c);
	}
}
