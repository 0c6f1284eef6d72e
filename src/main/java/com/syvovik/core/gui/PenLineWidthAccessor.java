/*
 * Exposes the line width of the current style's pen as a value to get and set. It reads
 * owner.currentStyle on every call, so it always follows whichever style is current.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

/**
 * Value accessor for a float property of the current style.
 *
 */
class PenLineWidthAccessor implements ValueHolder<NumberValue<Float>> {

    final PropertiesPanel owner;

    PenLineWidthAccessor(PropertiesPanel aPropertiesPanel) {
        owner = aPropertiesPanel;
    }

    @Override
    public NumberValue<Float> getValue() {
        return owner.currentStyle.getPen().getLineWidth();
    }

    @Override
    public void setValue(NumberValue<Float> value) {
        owner.currentStyle.getPen().setLineWidth(value);
    }
}
