/*
 * Binds an inherited font-name editor to the chart title. The ReportElement overrides cast to
 * IChart and delegate to helpers. The helpers read the title font and the String value and Style
 * of ChartPropertyFactory.getCaptionProperty for the chart.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.title;

import com.syvovik.FontNameProperty;
import com.syvovik.core.gui.ChartPropertyFactory;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.StringPropertyValue;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.impl.Style;

public final class TitlePDFFontNameEditor extends FontNameProperty {
    protected IFont getFont(IChart chart) {
        return chart.getTitleFont();
    }

    public StringPropertyValue getFontName(IChart chart) {
        // The value is cast to String and wrapped in a new StringPropertyValue, so a non-String
        // value throws ClassCastException.
        return new StringPropertyValue((String) ChartPropertyFactory.getCaptionProperty(chart).getValue());
    }

    protected Style getStyle(IChart chart) {
        return (Style) ChartPropertyFactory.getCaptionProperty(chart).getStyle();
    }

    @Override
    protected IFont getFont(ReportElement element) {
        return getFont((IChart) element);
    }

    @Override
    protected Style getStyle(ReportElement element) {
        return getStyle((IChart) element);
    }

    /**
     * Casting to IChart means any non-chart element throws ClassCastException.
     */
    @Override
    public Object getValue(ReportElement element) {
        return getFontName((IChart) element);
    }
}
