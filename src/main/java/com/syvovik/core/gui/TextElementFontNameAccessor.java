/*
 * Font-name accessor for a text element that reads the font directly from the element it was built
 * with.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.basic.TextElement;

class TextElementFontNameAccessor extends AbstractFontNameAccessor<TextElement> {

    TextElementFontNameAccessor(TextElement element) {
        super(element);
    }

    @Override
    public ITextFont getFont() {
        return getElement().getFont();
    }
}
