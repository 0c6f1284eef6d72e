/*
 * Supplies the pen colour integer of a graphic report element to the style-aware value code. It
 * provides the element's own value, the value a given style sets, and the value that resolving the
 * element's style or the report's default style would give.
 */
package com.syvovik.core.gui;

import com.syvovik.model.structure.GraphicReportElement;
import com.syvovik.model.structure.impl.Style;

class GraphicElementIntegerSource implements ValueAccessor<Integer, GraphicReportElement> {
    private final GraphicReportElement element;

    GraphicElementIntegerSource(GraphicReportElement element) {
        super();
        this.element = element;
    }

    @Override
    public Integer getDefaultValue() {
        // Returns the raw pen colour value, which can be null when no colour is set.
        return (Integer)this.getElement().getPen().getColor().getValue();
    }

    @Override
    public GraphicReportElement getElement() {
        return this.element;
    }

    @Override
    public Integer getStyleValue(Style style) {
        // Null means the style leaves the colour unset, so a caller can move on to another source.
        return style.getPen().getColor().isUnset() ? null : (Integer)style.getPen().getColor().getValue();
    }

    @Override
    public Integer getDefaultStyleValue() {
        ElementIntegerValues integerValues = new ElementIntegerValues(this, this.element);
        // The fallback is the element's own colour, or 0 when that is null. For example, with no
        // colour, no style and no report, the method returns 0.
        Integer fallback = this.getElement().getPen().getColor().getValue() == null ? new Integer(0) : (Integer)this.getElement().getPen().getColor().getValue();
        Style style = this.getElement().getStyle();
        // The element's own style takes priority. The report's default style is consulted only
        // when the element has no style, not when the element's style yields null.
        if (style != null) {
            Integer styleValue = (Integer)DebugFlags.findStyleValue(integerValues, style);
            return styleValue != null ? styleValue : fallback;
        }
        Style defaultStyle = this.getElement().getReport() == null ? null : this.getElement().getReport().getDefaultStyle();
        if (defaultStyle != null) {
            Integer defaultStyleValue = (Integer)DebugFlags.findStyleValue(integerValues, defaultStyle);
            return defaultStyleValue != null ? defaultStyleValue : fallback;
        }
        return fallback;
    }

    @Override
    public boolean getStyleSetValue() {
        // Returns true when the element's pen colour is unset.
        return this.element.getPen().getColor().isUnset();
    }
}
