/*
 * Property-sheet editor for the italic flag of a chart's item-label font, built on the shared
 * font-italic editor base. Each ReportElement override casts the element to IChart and hands off
 * to a chart-typed overload, so the base class reaches the font, the current value and the style
 * through those hooks. Value and style both come from the ChartStyles item-label italic lookup,
 * while the font is read directly from the item label of the chart's items plot.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot.item.label;

import com.syvovik.AbstractFontItalicPropertyEditor;
import com.syvovik.core.gui.ChartStyles;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.plot.IItemsPlot;
import com.syvovik.model.structure.impl.Style;

public final class ItemLabelFontStyleItalicEditor extends AbstractFontItalicPropertyEditor {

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
                    mask = 18;
                    break;
                case 1:
                    mask = 30;
                    break;
                case 2:
                    mask = 76;
                    break;
                case 3:
                    mask = 125;
                    break;
                default:
                    mask = 107;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
            i++;
        }
        key = new String(chars).intern();
    }

    public ItemLabelFontStyleItalicEditor() {
        // The display label "Italic" and the FONT_ITALIC key are handed to the base editor, which
        // owns how the property is shown and keyed.
        super("Italic", IFont.Properties.FONT_ITALIC);
    }

    protected ITextFont getFont(IChart element) {
        // The plot is cast to IItemsPlot, so a chart whose plot is another kind fails here with
        // ClassCastException, and a null plot fails with NullPointerException.
        return ((IItemsPlot) element.getPlot()).getItemLabel().getFont();
    }

    public BooleanValue getItalic(IChart element) {
        // The looked-up value is cast to Boolean before wrapping, so a non-Boolean value stored
        // for this property throws ClassCastException.
        return new BooleanValue((Boolean) ChartStyles.getItemLabelItalic(element).getValue());
    }

    protected Style getStyle(IChart element) {
        return (Style) ChartStyles.getItemLabelItalic(element).getStyle();
    }

    @Override
    public BooleanValue getValue(ReportElement element) {
        // Any element that is not an IChart throws ClassCastException at this cast, and the same
        // holds for the other two overrides.
        return getItalic((IChart) element);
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
