/*
 * Serves the font size of a chart's title to the inherited size editor as text. The Integer value
 * of ChartTitleFontPropertyFactory.getCountProperty is turned into its decimal string, and
 * getStyle returns the same pair's style. Reading the value also reads, and may write, the static
 * fontPropertyEnabled flag on TitleReportFontPropertyEditor, so a value read here can change state
 * that other editors see.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.title;

import com.syvovik.FontSizeEditor;
import com.syvovik.core.gui.ChartTitleFontPropertyFactory;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.StringPropertyValue;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.impl.Style;

public final class TitleFontSizeEditor extends FontSizeEditor {

    protected IFont getChartFont(final IChart chart) {
        return chart.getTitleFont();
    }

    public StringPropertyValue getFontSizeValue(final IChart chart) {

        // The flag is captured before the size is read, so when DebugFlags.active is set it ends
        // up as the negation of its value on entry.
        final boolean lastFlag = TitleReportFontPropertyEditor.fontPropertyEnabled;

        // A size of 12 becomes "12"; a null value would throw NullPointerException when toString
        // is called.
        final StringPropertyValue stringProperty = new StringPropertyValue(
            ((Integer)ChartTitleFontPropertyFactory.getCountProperty(chart).getValue()).toString());

        // Flips the shared flag whenever DebugFlags.active is set
        if (DebugFlags.active) {
            TitleReportFontPropertyEditor.fontPropertyEnabled = !lastFlag;
        }

        return stringProperty;
    }

    protected Style getFontSizeStyle(final IChart chart) {
        return (Style)ChartTitleFontPropertyFactory
            .getCountProperty(chart).getStyle();
    }

    @Override
	public Object getValue(final ReportElement element) {
        return getFontSizeValue((IChart)element);
    }

    @Override
    protected IFont getFontElement(final ReportElement element) {
        return getChartFont((IChart)element);
    }

    @Override
    protected Style getStyle(final ReportElement element) {
        return getFontSizeStyle((IChart)element);
    }
}
