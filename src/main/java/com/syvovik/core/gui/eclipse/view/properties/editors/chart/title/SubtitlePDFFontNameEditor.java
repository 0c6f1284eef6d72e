/*
 * Binds the PDF font name of a chart's subtitle to the inherited font-name property. getValue
 * wraps the String value of the StylePairFactory.getPdfFontName pair in a StringPropertyValue,
 * getStyle returns that pair's style, and getFont returns the subtitle font.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.title;

import com.syvovik.FontNameProperty;
import com.syvovik.core.gui.StylePairFactory;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.StringPropertyValue;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.impl.Style;

public final class SubtitlePDFFontNameEditor extends FontNameProperty {

    protected IFont getChartFont(final IChart chart) {
        return chart.getSubtitleFont();
    }

	public StringPropertyValue getNameValue(final IChart chart) {

        return new StringPropertyValue((String)StylePairFactory
            .getPdfFontName(chart).getValue());
    }

    protected Style getNameStyle(final IChart chart) {

        return (Style)StylePairFactory
            .getPdfFontName(chart).getStyle();
    }

    /**
     * Each override casts the element to IChart first, so this editor only works on charts, and
     * any other element type throws ClassCastException.
     */
    @Override
	public Object getValue(final ReportElement element) {
        return getNameValue((IChart)element);
    }

    @Override
    protected IFont getFont(final ReportElement element) {
        return getChartFont((IChart)element);
    }

    @Override
    protected Style getStyle(final ReportElement element) {
        return getNameStyle((IChart)element);
    }
}
