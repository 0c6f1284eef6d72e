/*
 * Property-sheet editor for the strikethrough flag of a chart's item-label font, on the shared
 * font-strikethrough editor base. The base class works through three ReportElement hooks, each of
 * which casts to IChart and delegates to a chart-typed overload. The current value and its style
 * are both taken from the ChartStyles item-label strikethrough lookup, and the font comes from the
 * item label of the chart's items plot. The layout matches the italic and underline editors beside
 * it, with only the base class, the label, the key and the ChartStyles call differing.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot.item.label;

import com.syvovik.AbstractFontStrikethroughPropertyEditor;
import com.syvovik.core.gui.ChartStyles;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.plot.IItemsPlot;
import com.syvovik.model.structure.impl.Style;

public final class ItemLabelFontStyleStrikethroughEditor extends AbstractFontStrikethroughPropertyEditor {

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
                    mask = 27;
                    break;
                case 1:
                    mask = 82;
                    break;
                case 2:
                    mask = 98;
                    break;
                case 3:
                    mask = 101;
                    break;
                default:
                    mask = 36;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
            i++;
        }
        key = new String(chars).intern();
    }

    public ItemLabelFontStyleStrikethroughEditor() {
        // The label "Strikethrough" and the FONT_STRIKETHROUGH key are handed to the base editor.
        super("Strikethrough", IFont.Properties.FONT_STRIKETHROUGH);
    }

    protected ITextFont getFont(IChart element) {
        // Only charts whose plot is an IItemsPlot work here; any other plot type throws
        // ClassCastException at the cast.
        return ((IItemsPlot) element.getPlot()).getItemLabel().getFont();
    }

    public BooleanValue getStrikethrough(IChart element) {
        // The lookup result is cast to Boolean and wrapped in a fresh BooleanValue on each call.
        return new BooleanValue((Boolean) ChartStyles.getItemLabelStrikethrough(element).getValue());
    }

    protected Style getStyle(IChart element) {
        // Returns the style object carried by the same lookup that getStrikethrough reads, cast to
        // the concrete Style type.
        return (Style) ChartStyles.getItemLabelStrikethrough(element).getStyle();
    }

    @Override
    public BooleanValue getValue(ReportElement element) {
        return getStrikethrough((IChart) element);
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
