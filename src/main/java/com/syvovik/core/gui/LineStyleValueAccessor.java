/*
 * Reads and writes the line style of the bottom pen of the current style's box, as a ValueHolder
 * that a generic editor can bind to. Each call goes through owner.currentStyle at the time of the
 * call, so it follows whatever style is current.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.LineStyle;
import com.syvovik.model.structure.enums.EnumValue;

class LineStyleValueAccessor
        implements ValueHolder<EnumValue<LineStyle>> {
    final PropertiesPanel owner;

    LineStyleValueAccessor(PropertiesPanel propertiespanel) {
        owner = propertiespanel;
    }

    @Override
    public EnumValue<LineStyle> getValue() {
        return owner.currentStyle.getBox().getBottomPen().getLineStyle();
    }

    @Override
    public void setValue(EnumValue<LineStyle> newvalue) {
        owner.currentStyle.getBox().getBottomPen().setLineStyle(newvalue);
    }
}
