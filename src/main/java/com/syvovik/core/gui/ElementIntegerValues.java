/*
 * Supplies integer style values for a graphic report element, taking them from a pen color: the
 * element's own pen for the default style value and the given style's pen otherwise.
 */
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
        // There is no default value, so callers always get null here.
        return null;
    }

    @Override
    public Integer getDefaultStyleValue() {
        // The cast assumes the color value is an Integer; any other type throws
        // ClassCastException.
        return (Integer) getElement().getPen().getColor().getValue();
    }

    @Override
    public Integer getStyleValue(Style style) {
        return (Integer) style.getPen().getColor().getValue();
    }

    /**
     * Always true, whatever the element or style holds.
     */
    @Override
    public boolean isOverridden() {

        return true;
    }    

    @Override
    public Integer getStyleSetValue() {
        return new Integer(0);
    }

    @Override
    public GraphicReportElement getElement() {
        return element;
    }
    
    private final GraphicReportElement element;
    final GraphicElementIntegerSource owner;
}
