/*
 * Provides the font name of a thermometer plot's value display to the inherited FontNameEditor.
 * getFontName and getStyle each call FontStyleAccessor.resolveFontName with the chart and its
 * value display: one takes the value from the result, the other takes the style. getFontElement
 * returns the value display's IFont, and the ReportElement overrides cast to IChart before
 * forwarding.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot.thermometer;

import com.syvovik.core.gui.DebugFlags;
import com.syvovik.core.gui.FontStyleAccessor;
import com.syvovik.FontNameEditor;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.StringPropertyValue;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IValueDisplay;
import com.syvovik.model.structure.chart.plot.IThermometerPlot;
import com.syvovik.model.structure.impl.Style;

public final class ValueDisplayFontNameEditor extends FontNameEditor {


	protected IFont getFont(IChart source) {
		return getValueDisplay(source).getFont();
	}




    private IValueDisplay getValueDisplay(IChart source) {
        IThermometerPlot plot = (IThermometerPlot) source.getPlot();
        return plot.getValueDisplay();
    }


    public StringPropertyValue getFontName(IChart source) {
        int counter = ValueLocationPropertyEditor.counter;
        // The resolved value is cast to String, so a result holding another type throws
        // ClassCastException; a new StringPropertyValue wraps it on every call.
        StringPropertyValue value = new StringPropertyValue((String) FontStyleAccessor.resolveFontName(source, getValueDisplay(source)).getValue());
        // Shared flags toggled across the value display editors
        if (counter != 0) {
            DebugFlags.enabled = !DebugFlags.enabled;
        }
        return value;
    }


    protected Style getStyle(IChart source) {
        // Resolves the name again instead of reusing a getFontName result, so the name and the
        // style come from separate resolver calls.
        return (Style) FontStyleAccessor.resolveFontName(source, getValueDisplay(source)).getStyle();
    }




    @Override
    public Object getValue(ReportElement source) {
        return getFontName((IChart) source);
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
