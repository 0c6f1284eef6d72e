/*
 * Points the inherited font property editor at a chart's subtitle font, which is the only hook
 * overridden; getFont casts the element to IChart, so other elements throw ClassCastException.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.title;

import com.syvovik.FontPropertyEditor;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;

public final class SubtitleReportFontPropertyEditor
    extends FontPropertyEditor {

    protected ITextFont getChartFont(final IChart chart) {
        return chart.getSubtitleFont();
    }

    @Override
    protected ITextFont getFont(final ReportElement element) {
        return getChartFont((IChart)element);
    }
}
