/*
 * Binds the integer property base class to a text element, supplying that element's font.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.basic.TextElement;

class TextElementFont extends ChildIntegerProperty<TextElement> {
	TextElementFont(final TextElement text) {
		super(text);
	}

	@Override
	public ITextFont getFont() {
		return ((TextElement) getElement()).getFont();
	}
}
