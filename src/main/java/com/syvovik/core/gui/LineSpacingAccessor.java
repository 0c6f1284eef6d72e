package com.syvovik.core.gui;

import com.syvovik.model.structure.basic.TextElement;
import com.syvovik.model.structure.enums.LineSpacing;
import com.syvovik.model.structure.impl.Style;

/**
 * Line spacing accessor implementation.
 * 
 */

class LineSpacingAccessor implements ValueAccessor<LineSpacing, TextElement> {

    /**
     * Element to change this field for...
     */

    private final TextElement element;

    /**
     * Creates the accessor for the given element.
     */

    LineSpacingAccessor(TextElement parent) {
        this.element = parent;
    }

    /* (non-Javadoc)
     * @see com.syvovik.core.gui.ValueAccessor#getDefaultValue()
     */
    @Override
    public LineSpacing getDefaultValue() {
        return (LineSpacing)this.getElement().getLineSpacing().getValue();
    }

    /* (non-Javadoc)
     * @see com.syvovik.core.gui.ValueAccessor#getElement()
     */
    @Override
    public TextElement getElement() {
        return this.element;
    }

    /* (non-Javadoc)
     * @see com.syvovik.core.gui.ValueAccessor#getStyleValue(com.syvovik.model.structure.impl.Style)
     */
    @Override
    public LineSpacing getStyleValue(Style style) {
        return style.getLineSpacing().isInherited() ? null : (LineSpacing)style.getLineSpacing().getValue();
    }

    /* (non-Javadoc)
     * @see com.syvovik.core.gui.ValueAccessor#getDefaultStyleValue()
     */
    @Override
    public LineSpacing getDefaultStyleValue() {
        return LineSpacing.getDefaultValue();
    }

    /* (non-Javadoc)
     * @see com.syvovik.core.gui.ValueAccessor#getStyleSetValue()
     */
    @Override
    public boolean getStyleSetValue() {
        return this.element.getLineSpacing().isInherited();
    }
}
