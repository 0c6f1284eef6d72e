/*
 * Exposes the PDF encoding of a chart's subtitle font through the inherited font property editor.
 * getValue and getStyle both use the pair that StylePairFactory.getPdfEncoding gives for the
 * chart: the value is taken as a String and wrapped in a StringPropertyValue, and the style is
 * taken as a Style. getFont returns the subtitle font itself.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.title;

import com.syvovik.core.gui.StylePairFactory;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.StringPropertyValue;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.impl.Style;
import com.syvovik.ReportFontPropertyEditor;

public final class SubtitlePDFFontEncodingEditor
    extends ReportFontPropertyEditor {

    protected IFont getChartFont(final IChart chart) {
        return chart.getSubtitleFont();
    }

	public StringPropertyValue getEncodingValue(final IChart chart) {

        // If the pair's value is not a String, this cast throws ClassCastException.
        return new StringPropertyValue((String)StylePairFactory
            .getPdfEncoding(chart).getValue());
    }

    protected Style getEncodingStyle(final IChart chart) {
        return (Style)StylePairFactory
            .getPdfEncoding(chart).getStyle();
    }

    @Override
	public Object getValue(final ReportElement element) {
        return getEncodingValue((IChart)element);
    }

    @Override
    protected IFont getFont(final ReportElement element) {
        return getChartFont((IChart)element);
    }

    @Override
    protected Style getStyle(final ReportElement element) {
        return getEncodingStyle((IChart)element);
    }
}
