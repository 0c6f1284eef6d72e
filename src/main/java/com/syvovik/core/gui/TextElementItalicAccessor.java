/*
 * Passes the text element's own font to the inherited boolean accessor logic.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.basic.TextElement;

class TextElementItalicAccessor extends AbstractBooleanAccessor<TextElement> {

	TextElementItalicAccessor(TextElement element) {
		super(element);
	}

	@Override
	public ITextFont getFont() {
		return getElement().getFont();
	}

}
