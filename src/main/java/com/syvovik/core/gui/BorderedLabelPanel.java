/*
 * Builds a small panel for a page layout figure, with a light gray foreground, a one-pixel line
 * border and a single label centered by a BorderLayout. The label text is texts[1], then the
 * number passed in, then texts[0]; for no = 3 the digit 3 sits between those two texts.
 */
package com.syvovik.core.gui;

import org.eclipse.draw2d.BorderLayout;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.Panel;

class BorderedLabelPanel extends Panel {
	final PageLayoutFigure report;

	private static final String[] texts;

	static {
		// Decode the obfuscated string constants.
		final String[] encoded = { "", "" };
		texts = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			final char[] chars = encoded[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				final int key;
				switch (i % 5) {
				case 0:
					key = 68;
					break;
				case 1:
					key = 113;
					break;
				case 2:
					key = 86;
					break;
				case 3:
					key = 5;
					break;
				default:
					key = 32;
					break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			texts[n] = new String(chars).intern();
		}
	}

	private BorderedLabelPanel(final PageLayoutFigure parent, final int no) {
		report = parent;
		setForegroundColor(ColorConstants.lightGray);
		setBorder(new LineBorder(1));
		setLayoutManager(new BorderLayout());
		add(
				new Label(new StringBuilder(texts[1])
						.append(no).append(texts[0]).toString()),
				BorderLayout.CENTER);
	}

	/**
	 * Package-visible entry point that passes the parent and the number on to the private
	 * constructor.
	 */
	BorderedLabelPanel(final PageLayoutFigure parent, final int no, final BorderedLabelPanel ignored) {
		this(parent, no);
	}
}
