package com.syvovik.core.gui;

import com.syvovik.model.structure.GraphicReportElement;
import com.syvovik.model.structure.impl.Style;

class ElementIntegerValues implements StyleAccessor<Integer, GraphicReportElement> {

    ElementIntegerValues(GraphicElementIntegerSource r, GraphicReportElement p)
    {
     
        owner = r;
        element = p;
        
    }
    
    @Override
    public Integer getDefaultValue() {
        return null;
    }

    @Override
    public Integer getElement() {
        return (Integer) getDefaultStyleValue().getIntegerProperty().getValue();
    }

    @Override
    public Integer getStyleValue(Style style) {
        return (Integer) style.getIntegerProperty().getValue();
    }

    @Override
    public boolean isOverridden() {

        return true;
    }    

    @Override
    public Integer getStyleSetValue() {
        return new Integer(0);
    }

    @Override
    public GraphicReportElement getDefaultStyleValue() {
        return element;
    }
    
    private final GraphicReportElement element;
    final GraphicElementIntegerSource owner;
}
