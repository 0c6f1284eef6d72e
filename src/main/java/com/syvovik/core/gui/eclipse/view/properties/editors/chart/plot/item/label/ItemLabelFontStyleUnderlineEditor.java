/*
 * Property-sheet editor for the underline flag of a chart's item-label font. Unlike the italic and
 * strikethrough editors, it extends the generic BooleanPropertyEditor rather than a font-specific
 * base, yet it supplies the same three hooks. Each ReportElement override casts to IChart and
 * delegates to a chart-typed overload. Value and style come from the ChartStyles item-label
 * underline lookup, and the font comes from the item label of the chart's items plot.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot.item.label;

import com.syvovik.BooleanPropertyEditor;
import com.syvovik.core.gui.ChartStyles;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.plot.IItemsPlot;
import com.syvovik.model.structure.impl.Style;

public final class ItemLabelFontStyleUnderlineEditor extends BooleanPropertyEditor {

    private static final String key;

    static {
        int i = 0;
        String x = "";
        char[] chars = x.toCharArray();
        // XOR each character with a repeating five-value mask
        while (i < chars.length) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 56;
                    break;
                case 1:
                    mask = 121;
                    break;
                case 2:
                    mask = 100;
                    break;
                case 3:
                    mask = 25;
                    break;
                default:
                    mask = 48;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
            i++;
        }
        key = new String(chars).intern();
    }

    public ItemLabelFontStyleUnderlineEditor() {
        // The label "Underline" and the FONT_UNDERLINE key go to BooleanPropertyEditor, which
        // names and keys the property.
        super("Underline", IFont.Properties.FONT_UNDERLINE);
    }

    protected ITextFont getFont(IChart element) {
        // The cast to IItemsPlot means a chart with any other plot type throws ClassCastException.
        return ((IItemsPlot) element.getPlot()).getItemLabel().getFont();
    }

    public BooleanValue getUnderline(IChart element) {
        // The underline value is cast to Boolean, so a value of another type stored under this
        // style throws ClassCastException.
        return new BooleanValue((Boolean) ChartStyles.getItemLabelUnderline(element).getValue());
    }

    protected Style getStyle(IChart element) {
        // The Style is taken from the same ChartStyles lookup as the value, so both describe one
        // resolved entry.
        return (Style) ChartStyles.getItemLabelUnderline(element).getStyle();
    }

    @Override
    public BooleanValue getValue(ReportElement element) {
        return getUnderline((IChart) element);
    }

    @Override
    protected ITextFont getFont(ReportElement element) {
        return getFont((IChart) element);
    }

    @Override
    protected Style getStyle(ReportElement element) {
        return getStyle((IChart) element);
    }
}
