/*
 * Abstract accessor base that answers boolean style queries for a child report element. Its values
 * come from the font returned by getFont and from a Style's flag property.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.impl.Style;

/**
 * Accessor class for boolean font style attributes.
 * 
 */

abstract class BooleanStyleAccessor<RE extends ChildReportElement> extends ChildElementAccessor<RE, Boolean> {

    /*
     * @see ChildElementAccessor
     */

    BooleanStyleAccessor(RE re) {
        super(re);
    }

    /*
     * @see com.syvovik.core.gui.ChildElementAccessor#getDefaultValue()
     */

    @Override
    public Boolean getDefaultValue() {
        // Prefers the parent font's bold value when a parent font exists, and otherwise falls back
        // to this font's own bold value.
        return ((this.getFont().getParentFont() != null) ? this.getFont().getParentFont().getBold().getValue() : this.getFont().getBold().getValue());
    }

    /*
     * @see com.syvovik.core.gui.ChildElementAccessor#getStyleValue(Style)
     */

    @Override
    public Boolean getStyleValue(Style style) {
        // An inherited flag yields null, so callers can tell "not set on this style" apart from an
        // explicit true or false.
        return style.getFlagProperty().isInherited() ? null : style.getFlagProperty().getValue();
    }

    /*
     * @see com.syvovik.core.gui.ChildElementAccessor#getDefaultStyleValue()
     */

    @Override
    public Boolean getDefaultStyleValue() {
        return Boolean.FALSE;
    }

    /*
     * @see com.syvovik.core.gui.ChildElementAccessor#getStyleSetValue()
     */

    @Override
    public boolean getStyleSetValue() {
        // Reports the inheritance state of the font's bold attribute, not its value.
        return this.getFont().getBold().isInherited();
    }
}
