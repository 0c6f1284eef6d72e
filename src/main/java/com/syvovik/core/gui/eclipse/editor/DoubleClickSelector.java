/*
 * Handles a double click in a text viewer by selecting either the text between a pair of double
 * quotes or, failing that, the run of Java identifier characters around the click. doubleClicked
 * stores the viewer in a field that both selection helpers read, so it must be set before they
 * run. Each helper scans backward and forward from the caret offset without crossing a carriage
 * return in the quote case, then sets the viewer selection itself.
 */
package com.syvovik.core.gui.eclipse.editor;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextDoubleClickStrategy;
import org.eclipse.jface.text.ITextViewer;

public class DoubleClickSelector implements ITextDoubleClickStrategy {

	protected ITextViewer viewer;

	public DoubleClickSelector() {
		super();
	}

	public void doubleClicked(final ITextViewer part) {
		final int position = part.getSelectedRange().x;

		if (position < 0) {
			return;
		}

		// Set before the helpers run, because both read the document and set the selection through
		// this field.
		viewer = part;
		// Quoted text takes priority, and the identifier scan runs only when no enclosing quote
		// pair was found.
		if (!selectQuotedString(position)) {
			selectIdentifier(position);
		}
	}

	protected boolean selectQuotedString(final int anchor) {

		final IDocument ldoc = viewer.getDocument();

		try {

			char c = ' ';

			int start = anchor;
			// Scans left from the click until it reaches an opening quote or a carriage return. c
			// keeps the last character read, so running off the start of the document leaves a
			// non-quote in c and the method reports false.
			while (start >= 0) {

				c = ldoc.getChar(start);
				if (c == '\\') {
					// skip the backslash together with the character before it
					start -= 2;
					continue;
				}
				if (c == '\r' || c == '"')
					break;
				--start;
			}

			if (c != '"')
				return false;

			c = ' ';

			int end = anchor;
			final int length = ldoc.getLength();
			while (end < length) {

				c = ldoc.getChar(end);
				if (c == '\r' || c == '"')
					break;
				end++;
			}

			if (c != '"')
				return false;

			final int e = end;
			final int s = start;

			// Selects only the characters between the quotes. For 'say "abc" now' clicked at
			// offset 6, start stops at 4 and end at 8, giving offset 5 and length 3.
			viewer.setSelectedRange(s + 1, e - s - 1);
			return true;

		} catch (final BadLocationException ex) {
			return false;
		}

	}

	/**
	 * Widens the selection to the identifier characters around anchor, stopping on the first
	 * non-identifier character on each side, or at -1 and the document length, so selectRange
	 * excludes both. For 'a foo(' clicked at 3, start stops at 1 and end at 5, which selects
	 * offset 2, length 3 ('foo'). An offset that makes getChar throw BadLocationException yields
	 * false.
	 */
	protected boolean selectIdentifier(final int anchor) {

		final IDocument ldoc = viewer.getDocument();
		try {

			int start = anchor;
			while (start >= 0) {
				if (!Character.isJavaIdentifierPart(ldoc.getChar(start)))
					break;
				--start;
			}
			int end = anchor;
			final int length = ldoc.getLength();
			while (end < length) {
				if (!Character.isJavaIdentifierPart(ldoc.getChar(end)))
					break;
				end++;
			}

			final int e = end;
			final int s = start;
			selectRange(s, e);
			return true;

		} catch (final BadLocationException ex) {
			return false;
		}
	}

	private void selectRange(final int s, final int e) {
		viewer.setSelectedRange(s + 1, e - s - 1);
	}

}
