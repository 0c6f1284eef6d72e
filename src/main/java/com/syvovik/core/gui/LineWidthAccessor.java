package com.syvovik.core.gui;

import com.syvovik.model.structure.NumberValue;

/**
 * NumberValue accessor for the border line width of the current style.
 * 
 */

class LineWidthAccessor implements StyleController<NumberValue<Float>> {

    /**
     * Owning panel.
     */

    final PropertiesPanel panel;

    /**
     * Creates the accessor for the given panel.
     */

    LineWidthAccessor(PropertiesPanel parent) {
        this.panel = parent;
    }

    /*
     * @see StyleController#getValue()
     */
    @Override
    public NumberValue<Float> getValue() {
        return panel.currentStyle.getBorder().getLineWidth();
    }

    /*
     * @see StyleController#setValue(java.lang.Object)
     */
    @Override
    public void setValue(NumberValue<Float> value) {
        panel.currentStyle.getBorder().setLineWidth(value);
    }
}
