package com.syvovik.core.gui.eclipse.editor;

import org.eclipse.jface.text.rules.ICharacterScanner;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.MultiLineRule;

/**
 * An XML tag of the source: from '<' to the '>' that closes it, skipping '>' inside quoted attribute values.
 */
public class ReportPredicateRule extends MultiLineRule {

	public ReportPredicateRule(final IToken token) {
		super("<", ">", token);
	}

	@Override
	protected boolean sequenceDetected(final ICharacterScanner scanner, final char[] sequence, final boolean eofAllowed) {
		if (sequence == fStartSequence) {
			final int c = scanner.read();
			scanner.unread();
			if (c == '!') {
				// a comment is a partition of its own
				return false;
			}
		}
		return super.sequenceDetected(scanner, sequence, eofAllowed);
	}

	@Override
	protected boolean endSequenceDetected(final ICharacterScanner scanner) {
		int c;
		char quote = 0;
		while ((c = scanner.read()) != ICharacterScanner.EOF) {
			if (quote != 0) {
				if (c == quote) {
					quote = 0;
				}
			} else if (c == '"' || c == '\'') {
				quote = (char) c;
			} else if (c == '>') {
				return true;
			}
		}
		scanner.unread();
		return true;
	}
}
