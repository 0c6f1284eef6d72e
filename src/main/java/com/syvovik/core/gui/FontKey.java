/*
 * Pairs an SWT font with a style int so the pair can serve as a map key. Equality and hashCode
 * both use the font and the style, which keeps them consistent with each other.
 */
package com.syvovik.core.gui;

import org.eclipse.swt.graphics.Font;

class FontKey {
	Font   font;
	int    style;

	protected FontKey() {}

	protected FontKey(Font font, int style) {
		this.font = font;
		this.style = style;
	}

	public boolean equals(final Object obj) {
		if (((FontKey) obj).font.equals(font) && ((FontKey) obj).style == style) return true;
		return false;
	}

	public int hashCode() {
		return font.hashCode() ^ style;
	}

	protected void setFontAndStyle(Font font, int style) {
		this.font = font;
		this.style = style;
	}
}
