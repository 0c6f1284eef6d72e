/*
 * Adapts the inherited PDF-embedding property to a chart's subtitle font. Each overridden hook
 * casts the element to IChart, so any other ReportElement fails with a ClassCastException. The
 * value and the style are read from the pair that StylePairFactory.getPdfEmbedded returns, with
 * the value cast to Boolean and wrapped in a BooleanValue.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.title;

import com.syvovik.PdfFontEmbeddedProperty;
import com.syvovik.core.gui.StylePairFactory;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.impl.Style;

public final class SubtitlePDFFontEmbeddedEditor extends PdfFontEmbeddedProperty {

    protected IFont getChartFont(final IChart chart) {
        return chart.getSubtitleFont();
    }

	public BooleanValue getEmbeddedValue(final IChart chart) {

        return new BooleanValue((Boolean)StylePairFactory
            .getPdfEmbedded(chart).getValue());
    }

    protected Style getEmbeddedStyle(final IChart chart) {

        return (Style)StylePairFactory
            .getPdfEmbedded(chart).getStyle();
    }

    /**
     * Declared to return Object, but the result is always a BooleanValue.
     */
    @Override
	public Object getValue(final ReportElement element) {

        return getEmbeddedValue((IChart)element);
    }

    @Override
    protected IFont getFont(final ReportElement element) {
        return getChartFont((IChart)element);
    }

    @Override
    protected Style getStyle(final ReportElement element) {
        return getEmbeddedStyle((IChart)element);
    }
}
