/*
 * Property-sheet editor for the PDF encoding of a chart's item-label font, on the
 * ReportFontPropertyEditor base. Each ReportElement override casts to IChart and delegates to a
 * chart-typed overload. The encoding and its style come from the ChartStyles item-label
 * PDF-encoding lookup, and the font is taken from the item label of the chart's items plot.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot.item.label;

import com.syvovik.ReportFontPropertyEditor;
import com.syvovik.core.gui.ChartStyles;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.StringPropertyValue;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.plot.IItemsPlot;
import com.syvovik.model.structure.impl.Style;

public final class ItemLabelPDFFontEncodingEditor extends ReportFontPropertyEditor {

    protected IFont getFont(IChart element) {
        // This cast throws ClassCastException for a chart whose plot is not an IItemsPlot.
        return ((IItemsPlot) element.getPlot()).getItemLabel().getFont();
    }

    public StringPropertyValue getEncoding(IChart element) {
        // The encoding value is cast to String and wrapped, so a non-String value throws
        // ClassCastException.
        return new StringPropertyValue((String) ChartStyles.getItemLabelPdfEncoding(element).getValue());
    }

    protected Style getStyle(IChart element) {
        return (Style) ChartStyles.getItemLabelPdfEncoding(element).getStyle();
    }

    @Override
    public Object getValue(ReportElement element) {
        return getEncoding((IChart) element);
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
