package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.basic.TextElement;

class TextElementFontAccessor3 extends BooleanStyleProperty<TextElement> {

    TextElementFontAccessor3(final TextElement parent) {
        super(parent);
    }

    @Override
    public ITextFont getFont() {
        return getElement().getFont();
    }
}
