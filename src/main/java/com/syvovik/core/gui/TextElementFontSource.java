/*
 * Supplies the font of a separately given text element to an AbstractPdfEncodingAccessor. That
 * element need not be the one held by the superclass.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.basic.TextElement;

class TextElementFontSource extends AbstractPdfEncodingAccessor<TextElement> {
    private final TextElement textElement;

    TextElementFontSource(TextElement element, TextElement textElement) {
        super(element);
        this.textElement = textElement;
    }

    @Override
    public ITextFont getFont() {
        return this.textElement.getFont();
    }
}
