/*
 * Reads a box pen's line style for a report element and tells apart a value set on the box from a
 * default that is inherited from a style.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.ChildReportElement;
import com.syvovik.model.structure.IBox;
import com.syvovik.model.structure.LineStyle;
import com.syvovik.model.structure.impl.Style;

class BoxLineStyleAccessor implements ValueAccessor<LineStyle, ChildReportElement> {
    private final IBox box;
    private final ChildReportElement element;

    BoxLineStyleAccessor(IBox box, ChildReportElement element) {
        this.box = box;
        this.element = element;
    }



    public LineStyle getDefaultValue() {
        return box.getPen().getLineStyle().getValue();
    }

    public ChildReportElement getElement() {
        return element;
    }

    public LineStyle getStyleValue(Style style) {
        // Returns null when the style's pen still holds the default line style, so only a line
        // style set explicitly on the style is reported.
        return style.getBox().getPen().getLineStyle().isDefault() ? null : style.getBox().getPen().getLineStyle().getValue();
    }

    public LineStyle getDefaultStyleValue() {
        return LineStyle.getDefaultValue();
    }

    /**
     * Returns true while the box's own line style is still the default, meaning no value has been
     * set on the box itself.
     */
    public boolean getStyleSetValue() {
        return box.getPen().getLineStyle().isDefault();
    }
}
