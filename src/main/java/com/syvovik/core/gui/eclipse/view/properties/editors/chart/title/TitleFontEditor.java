/*
 * Connects the inherited font-name editor to a chart's main title font. getValue and getStyle each
 * ask ChartTitleFontPropertyFactory.getTitleProperty for a fresh value-and-style pair; getValue
 * wraps the value in a StringPropertyValue, and getFontElement returns the title font. Each hook
 * casts the element to IChart first.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.title;

import com.syvovik.FontNameEditor;
import com.syvovik.core.gui.ChartTitleFontPropertyFactory;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.StringPropertyValue;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.impl.Style;

public final class TitleFontEditor extends FontNameEditor {

    protected IFont getChartFont(final IChart chart) {
        return chart.getTitleFont();
    }

    public StringPropertyValue getFontNameValue(final IChart chart) {

        // The value must be a String, otherwise the cast throws ClassCastException.
        return new StringPropertyValue((String)ChartTitleFontPropertyFactory
            .getTitleProperty(chart).getValue());
    }

    protected Style getFontNameStyle(final IChart chart) {
        return (Style)ChartTitleFontPropertyFactory
            .getTitleProperty(chart).getStyle();
    }

    @Override
	public Object getValue(final ReportElement element) {
        return getFontNameValue((IChart)element);
    }

    @Override
    protected IFont getFontElement(final ReportElement element) {
        return getChartFont((IChart)element);
    }

    @Override
    protected Style getStyle(final ReportElement element) {
        return getFontNameStyle((IChart)element);
    }
}
