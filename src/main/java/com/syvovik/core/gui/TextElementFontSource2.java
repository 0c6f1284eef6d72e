package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.basic.TextElement;

class TextElementFontSource2 extends AbstractBooleanAccessor<TextElement> {

	TextElementFontSource2(TextElement element) {
		super(element);
	}

	@Override
	public ITextFont getFont() {
		return getElement().getFont();
	}

}
