/*
 * Supplies the chart title's font settings to an inherited boolean property editor labelled
 * "Underline" and bound to IFont.Properties.FONT_UNDERLINE. The ReportElement overrides cast the
 * element to IChart and pass it to chart-typed helpers. The font comes from chart.getTitleFont().
 * The value and Style come from the property that ChartPropertyFactory.getAxisProperty returns for
 * that chart.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.title;

import com.syvovik.BooleanPropertyEditor;
import com.syvovik.core.gui.ChartPropertyFactory;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.impl.Style;

public final class TitleFontStyleUnderlineEditor extends BooleanPropertyEditor {
    private static final String TEXT;

    static {
        // Decodes the XOR-obfuscated string constant.
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key repeats every five characters. For example, index 7 gives 7 % 5 = 2 and so
            // key 104.
            switch (i % 5) {
                case 0:
                    key = 35;
                    break;
                case 1:
                    key = 5;
                    break;
                case 2:
                    key = 104;
                    break;
                case 3:
                    key = 3;
                    break;
                default:
                    key = 69;
                    break;
            }
            // XOR with the same key is its own inverse, so running this loop twice on the same
            // chars restores them.
            chars[i] = (char) (chars[i] ^ key);
        }
        TEXT = new String(chars).intern();
    }

    public TitleFontStyleUnderlineEditor() {
        super("Underline", IFont.Properties.FONT_UNDERLINE);
    }

    protected ITextFont getFont(IChart chart) {
        return chart.getTitleFont();
    }

    public BooleanValue getUnderline(IChart chart) {
        // The raw value is cast to Boolean before wrapping, so a non-Boolean value throws
        // ClassCastException, while null passes into the BooleanValue constructor as is.
        return new BooleanValue((Boolean) ChartPropertyFactory.getAxisProperty(chart).getValue());
    }

    protected Style getStyle(IChart chart) {
        return (Style) ChartPropertyFactory.getAxisProperty(chart).getStyle();
    }

    /**
     * Each ReportElement override casts to IChart, so passing any other element type throws
     * ClassCastException.
     */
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
