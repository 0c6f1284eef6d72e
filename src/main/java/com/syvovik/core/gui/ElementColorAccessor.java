/*
 * Lets generic property code read an element's color through ValueAccessor: the element's current
 * color, a style's explicit color, and a fixed style default of 0x000000.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.impl.Style;

class ElementColorAccessor implements ValueAccessor<Integer, ChildReportElement> {

    ElementColorAccessor(final ChildReportElement element) {
        this.element = element;
    }

    private final ChildReportElement element;

    @Override
    public Integer getDefaultValue() {
        return (Integer) getElement().getColor().getValue();
    }

    @Override
    public Integer getStyleValue(Style style) {
        // A style whose color is marked default yields null instead of its stored value.
        return (style.getColor().isDefault()) ? null : (Integer) style.getColor().getValue();
    }

    @Override
    public Integer getDefaultStyleValue() {
        return new Integer(0x000000);
    }

    @Override
    public boolean getStyleSetValue() {
        // True when the element's own color is marked default.
        return element.getColor().isDefault();
    }

    @Override
    public ChildReportElement getElement() {
        return element;
    }

}
