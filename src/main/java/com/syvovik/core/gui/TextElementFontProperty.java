/*
 * Accessor over a text element that returns the element's text font, read from it on each getFont
 * call.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.basic.TextElement;

class TextElementFontProperty extends BooleanStyleAccessor<TextElement> {

	TextElementFontProperty(final TextElement owner) {
		super(owner);
	}

	@Override
	public ITextFont getFont() {
		return getElement().getTextFont();
	}
}
