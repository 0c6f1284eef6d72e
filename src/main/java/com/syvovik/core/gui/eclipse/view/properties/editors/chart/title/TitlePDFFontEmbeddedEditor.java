/*
 * Binds an inherited PDF font-embedding editor to the chart title. The ReportElement overrides
 * cast to IChart and delegate to helpers. The helpers read the title font and the value and Style
 * of ChartPropertyFactory.getVisibleProperty for the chart.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.title;

import com.syvovik.PdfFontEmbeddedProperty;
import com.syvovik.core.gui.ChartPropertyFactory;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.impl.Style;

public final class TitlePDFFontEmbeddedEditor extends PdfFontEmbeddedProperty {
    protected IFont getFont(IChart chart) {
        return chart.getTitleFont();
    }

    public BooleanValue getEmbedded(IChart chart) {
        // The value is cast to Boolean and wrapped in a new BooleanValue on each call, so a
        // non-Boolean value throws ClassCastException.
        return new BooleanValue((Boolean) ChartPropertyFactory.getVisibleProperty(chart).getValue());
    }

    protected Style getStyle(IChart chart) {
        return (Style) ChartPropertyFactory.getVisibleProperty(chart).getStyle();
    }

    /**
     * The return type is Object, but the result is always the BooleanValue from getEmbedded.
     */
    @Override
    public Object getValue(ReportElement element) {
        return getEmbedded((IChart) element);
    }

    @Override
    protected IFont getFont(ReportElement element) {
        return getFont((IChart) element);
    }

    @Override
    protected Style getStyle(ReportElement element) {
        return getStyle((IChart) element);
    }
}
