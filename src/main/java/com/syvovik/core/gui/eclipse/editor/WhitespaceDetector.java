/*
 * Treats space, tab, line feed and carriage return as whitespace when scanning source.
 */
package com.syvovik.core.gui.eclipse.editor;

import org.eclipse.jface.text.rules.IWhitespaceDetector;

public class WhitespaceDetector implements IWhitespaceDetector {

	@Override
	public boolean isWhitespace(final char c) {
		return c == ' ' || c == '\t' || c == '\n' || c == '\r';
	}
}
