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
        return owner.currentStyle.getLineSettings().getLineStyleProperty().getValue();
    }

    @Override
    public void setValue(EnumValue<LineStyle> newvalue) {
        owner.currentStyle.getLineSettings().getLineStyleProperty().setValue(newvalue);
    }
}
