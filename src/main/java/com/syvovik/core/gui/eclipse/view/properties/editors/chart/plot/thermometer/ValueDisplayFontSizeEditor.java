/*
 * Provides the font size of a thermometer plot's value display to the inherited FontSizeEditor.
 * FontStyleAccessor.resolveFontSize supplies both the value for getFontSize and the style for
 * getStyle, while getFontElement hands over the value display's IFont. The ReportElement overrides
 * cast to IChart and forward to the IChart versions.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot.thermometer;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.core.gui.FontStyleAccessor;
import com.syvovik.FontSizeEditor;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.StringPropertyValue;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IValueDisplay;
import com.syvovik.model.structure.chart.plot.IThermometerPlot;
import com.syvovik.model.structure.impl.Style;

public final class ValueDisplayFontSizeEditor extends FontSizeEditor {


	protected IFont getFont(IChart source) {
		return getValueDisplay(source).getFont();
	}




    private IValueDisplay getValueDisplay(IChart source) {
        IThermometerPlot plot = (IThermometerPlot) source.getPlot();
        return plot.getValueDisplay();
    }


    public StringPropertyValue getFontSize(IChart source) {
        int counter = ValueLocationPropertyEditor.counter;
        // The resolved value must be an Integer and is turned into text with toString, so 12
        // becomes "12"; a null value throws NullPointerException.
        StringPropertyValue value = new StringPropertyValue(((Integer) FontStyleAccessor.resolveFontSize(source, getValueDisplay(source)).getValue()).toString());
        // Shared counter advanced across the value display editors
        if (DebugFlags.enabled) {
            counter++;
            ValueLocationPropertyEditor.counter = counter;
        }
        return value;
    }


    protected Style getStyle(IChart source) {
        // Casts the resolved style to Style, which throws ClassCastException if the resolver
        // returns another implementation.
        return (Style) FontStyleAccessor.resolveFontSize(source, getValueDisplay(source)).getStyle();
    }


    @Override
    public Object getValue(ReportElement source) {
        return getFontSize((IChart) source);
    }


    @Override
    protected IFont getFontElement(ReportElement source) {
        return getFont((IChart) source);
    }


    @Override
    protected Style getStyle(ReportElement source) {
        return getStyle((IChart) source);
    }
}
