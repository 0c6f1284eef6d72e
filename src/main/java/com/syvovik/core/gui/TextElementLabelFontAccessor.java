/*
 * PDF font-name accessor whose base class holds one text element while the font comes from a
 * separate label element.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.basic.TextElement;

class TextElementLabelFontAccessor extends AbstractPdfFontNameAccessor<TextElement> {

    TextElementLabelFontAccessor(final TextElement element, final TextElement label) {
        super(element);
        this.label = label;
    }

    private final TextElement label;

    @Override
    public ITextFont getFont() {
        // Reads from the label, not from the element passed to the base class.
        return label.getFont();
    }
}
