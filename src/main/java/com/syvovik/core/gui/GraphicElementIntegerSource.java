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
        return (Integer)this.getElement().getStyle().getOwnProperty().getValue();
    }

    @Override
    public GraphicReportElement getElement() {
        return this.element;
    }

    @Override
    public Integer getStyleValue(Style style) {
        return style.getAttributes().getProperty().isUnset() ? null : (Integer)style.getAttributes().getProperty().getValue();
    }

    @Override
    public Integer getDefaultStyleValue() {
        ElementIntegerValues integerValues = new ElementIntegerValues(this, this.element);
        Integer fallback = this.getElement().getBaseProperty().getValue() == null ? new Integer(0) : (Integer)this.getElement().getBaseProperty().getValue();
        Style style = this.getElement().getStyle();
        if (style != null) {
            Integer styleValue = (Integer)DebugFlags.findStyleValue(integerValues, style);
            return styleValue != null ? styleValue : fallback;
        }
        Style defaultStyle = this.getElement().getOwner().getReport().getDefaultStyle();
        if (defaultStyle != null) {
            Integer defaultStyleValue = (Integer)DebugFlags.findStyleValue(integerValues, defaultStyle);
            return defaultStyleValue != null ? defaultStyleValue : fallback;
        }
        return fallback;
    }

    @Override
    public boolean getStyleSetValue() {
        return this.element.getStyle().getOwnProperty().isUnset();
    }
}
