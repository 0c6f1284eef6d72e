package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

class NumberValueAccessor2 implements StyleController<NumberValue<Integer>> {
    final PropertiesPanel owner;

    @Override
    public NumberValue<Integer> getValue() {
        return owner.currentStyle.getBox().getLeftPadding();
    }

    @Override
    public void setValue(NumberValue<Integer> newValue) {
        owner.currentStyle.getBox().setLeftPadding(newValue);
    }

    NumberValueAccessor2(PropertiesPanel panel) {
        owner = panel;
    }
}
