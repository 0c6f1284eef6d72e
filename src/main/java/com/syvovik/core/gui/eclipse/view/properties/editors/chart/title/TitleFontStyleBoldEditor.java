/*
 * Adapts the inherited bold editor to a chart's title font. getValue wraps the Boolean value of
 * the pair that ChartTitleFontPropertyFactory.getEnabledProperty returns in a BooleanValue,
 * getStyle returns that pair's style, and getFont returns the title font. Every override casts the
 * element to IChart, so any other element throws ClassCastException.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.title;

import com.syvovik.AbstractFontBoldPropertyEditor;
import com.syvovik.core.gui.ChartTitleFontPropertyFactory;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.impl.Style;

public final class TitleFontStyleBoldEditor
    extends AbstractFontBoldPropertyEditor {

    private static final String propertyName = "".intern();

    public TitleFontStyleBoldEditor() {

        // Gives the base class its display label and the font's bold property key.
        super("Bold", IFont.Properties.FONT_BOLD);
    }

    protected ITextFont getChartFont(final IChart chart) {
        return chart.getTitleFont();
    }

	public BooleanValue getBoldValue(final IChart chart) {

        // The pair is looked up again on every call and is not cached, and a non-Boolean value
        // fails the cast.
        return new BooleanValue((Boolean)ChartTitleFontPropertyFactory.getEnabledProperty(chart).getValue());
    }

    protected Style getBoldStyle(final IChart chart) {

        return (Style)ChartTitleFontPropertyFactory.getEnabledProperty(chart).getStyle();
    }

    @Override
	public BooleanValue getValue(final ReportElement element) {
        return getBoldValue((IChart)element);
    }

    @Override
    protected ITextFont getFont(final ReportElement element) {
        return getChartFont((IChart)element);
    }

    @Override
    protected Style getStyle(final ReportElement element) {
        return getBoldStyle((IChart)element);
    }
}
