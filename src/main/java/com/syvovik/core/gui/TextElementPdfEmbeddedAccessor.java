/*
 * Serves the text element's own font through getFont, so the inherited Boolean property reads its
 * PDF-embedded setting from it.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.basic.TextElement;

class TextElementPdfEmbeddedAccessor extends BooleanStyleProperty<TextElement> {

    TextElementPdfEmbeddedAccessor(final TextElement parent) {
        super(parent);
    }

    @Override
    public ITextFont getFont() {
        return getElement().getFont();
    }
}
