/*
 * Reads and writes the top padding of the box on the panel's current style. Both methods use
 * currentStyle without a check, so a style must be current whenever either is called.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

class TopPaddingAccessor implements ValueHolder<NumberValue<Integer>> {
    final PropertiesPanel panel;

    TopPaddingAccessor(PropertiesPanel panel) {
        this.panel = panel;
    }



    public NumberValue<Integer> getValue() {
        return panel.currentStyle.getBox().getTopPadding();
    }

    public void setValue(NumberValue<Integer> val) {
        panel.currentStyle.getBox().setTopPadding(val);
    }
}
