/*
 * Reads and writes the left padding of the box of the panel's current style.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

class LeftPaddingAccessor implements StyleController<NumberValue<Integer>> {
    final PropertiesPanel owner;

    @Override
    public NumberValue<Integer> getValue() {
        // currentStyle is looked up on each call, so the accessor follows whichever style the
        // panel holds at that moment.
        return owner.currentStyle.getBox().getLeftPadding();
    }

    @Override
    public void setValue(NumberValue<Integer> newValue) {
        owner.currentStyle.getBox().setLeftPadding(newValue);
    }

    LeftPaddingAccessor(PropertiesPanel panel) {
        owner = panel;
    }
}
