/*
 * Points the inherited font editor at a chart's title font: getFont returns IChart's title font,
 * while getValue delegates to DebugFlags.chartTitleFont for the chart. The two hooks use different
 * sources, so changing one lookup affects only its own hook.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.title;

import com.syvovik.AbstractFontPropertyEditor;
import com.syvovik.core.gui.DebugFlags;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;

public final class TitleFontStyleEditor
    extends AbstractFontPropertyEditor {

    protected ITextFont getChartFont(final IChart chart) {
        return chart.getTitleFont();
    }

    public ITextFont getFontStyleValue(final IChart chart) {
        return DebugFlags.chartTitleFont(chart);
    }

    @Override
    public ITextFont getValue(final ReportElement element) {
        return getFontStyleValue((IChart)element);
    }

    @Override
    protected ITextFont getFont(final ReportElement element) {
        return getChartFont((IChart)element);
    }
}
