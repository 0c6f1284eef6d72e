package com.syvovik.model.expressions.formatter;

import com.syvovik.model.expressions.Expression;

/**
 * Formats an expression for a one-line label (outline, tree, table cell): the text with its line breaks and runs of
 * blanks folded into single spaces, cut to {@link #MAX_LENGTH} characters with an ellipsis.
 */
public class DefaultExpressionFormatter {

	public static final DefaultExpressionFormatter INSTANCE = new DefaultExpressionFormatter();

	/** The longest label, ellipsis included. */
	public static final int MAX_LENGTH = 80;

	private static final String ELLIPSIS = "...";

	public String format(final Expression expression) {
		return expression == null ? "" : format(expression.getText());
	}

	public String format(final String text) {
		if (text == null) {
			return "";
		}
		StringBuilder line = new StringBuilder(text.length());
		boolean blank = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (Character.isWhitespace(c)) {
				blank = line.length() > 0;
			} else {
				if (blank) {
					line.append(' ');
					blank = false;
				}
				line.append(c);
			}
		}
		if (line.length() > MAX_LENGTH) {
			line.setLength(MAX_LENGTH - ELLIPSIS.length());
			line.append(ELLIPSIS);
		}
		return line.toString();
	}
}
