/*
 * Adapts the inherited italic editor to a chart's title font. The boolean shown is the value of
 * the pair that ChartTitleFontPropertyFactory.getLegendProperty returns, cast to Boolean and
 * wrapped in a BooleanValue, and getStyle returns the same pair's style; getFont returns the title
 * font. Each override casts the element to IChart, so other elements throw ClassCastException.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.title;

import com.syvovik.AbstractFontItalicPropertyEditor;
import com.syvovik.core.gui.ChartTitleFontPropertyFactory;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.impl.Style;

public final class TitleFontStyleItalicEditor
    extends AbstractFontItalicPropertyEditor {

    private static final String propertyName = "".intern();

    public TitleFontStyleItalicEditor() {

        // Registers the display label and the font's italic property key with the base class.
        super("Italic", IFont.Properties.FONT_ITALIC);
    }

    protected ITextFont getChartFont(final IChart chart) {
        return chart.getTitleFont();
    }

	public BooleanValue getItalicValue(final IChart chart) {

        return new BooleanValue((Boolean)ChartTitleFontPropertyFactory.getLegendProperty(chart).getValue());
    }

    protected Style getItalicStyle(final IChart chart) {

        return (Style)ChartTitleFontPropertyFactory.getLegendProperty(chart).getStyle();
    }

    @Override
	public BooleanValue getValue(final ReportElement element) {
        return getItalicValue((IChart)element);
    }

    @Override
    protected ITextFont getFont(final ReportElement element) {
        return getChartFont((IChart)element);
    }

    @Override
    protected Style getStyle(final ReportElement element) {
        return getItalicStyle((IChart)element);
    }
}
