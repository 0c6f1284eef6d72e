/*
 * Supplies the chart title font to an inherited font editor. getFont(ReportElement) casts the
 * element to IChart and returns chart.getTitleFont().
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.title;

import com.syvovik.FontPropertyEditor;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;

public final class TitleReportFontPropertyEditor extends FontPropertyEditor {
    /**
     * A mutable public static flag. It is not read or written anywhere in this class.
     */
    public static boolean fontPropertyEnabled;

    protected ITextFont getFont(IChart chart) {
        return chart.getTitleFont();
    }

    @Override
    protected ITextFont getFont(ReportElement element) {
        return getFont((IChart) element);
    }
}
