/*
 * Property-sheet editor for whether a chart's item-label font is embedded in PDF output, on the
 * PdfFontEmbeddedProperty base. Each ReportElement override casts the element to IChart and
 * delegates to a chart-typed overload. The value and style come from the ChartStyles item-label
 * PDF-embedded lookup, while the font is reached through a private helper that fetches the item
 * label.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot.item.label;

import com.syvovik.PdfFontEmbeddedProperty;
import com.syvovik.core.gui.ChartStyles;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IItemLabel;
import com.syvovik.model.structure.chart.plot.IItemsPlot;
import com.syvovik.model.structure.impl.Style;

public final class ItemLabelPDFFontEmbeddedEditor extends PdfFontEmbeddedProperty {

    protected IFont getFont(IChart element) {
        return getItemLabel(element).getFont();
    }

    private IItemLabel getItemLabel(IChart element) {
        // The plot must be an IItemsPlot; any other plot type throws ClassCastException here.
        return ((IItemsPlot) element.getPlot()).getItemLabel();
    }

    public BooleanValue getEmbedded(IChart element) {
        // The value is cast to Boolean and wrapped in a new BooleanValue on each call.
        return new BooleanValue((Boolean) ChartStyles.getItemLabelPdfEmbedded(element).getValue());
    }

    protected Style getStyle(IChart element) {
        return (Style) ChartStyles.getItemLabelPdfEmbedded(element).getStyle();
    }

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
