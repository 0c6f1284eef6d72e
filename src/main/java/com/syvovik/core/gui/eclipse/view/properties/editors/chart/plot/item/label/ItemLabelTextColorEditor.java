/*
 * Property-sheet editor for the text color of a chart's item label, shown through the
 * ImageButtonProperty base. Unlike the font editors beside it, it reads and writes the color
 * directly on the IItemLabel rather than going through ChartStyles. It exposes that item label as
 * the property element. Each ReportElement override casts to IChart and delegates to a chart-typed
 * method, and each of those methods resolves the item label through one private helper.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot.item.label;

import com.syvovik.Enabled;
import com.syvovik.ImageButtonProperty;
import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IItemLabel;
import com.syvovik.model.structure.chart.plot.IItemsPlot;

import java.util.Map;

@Enabled
public final class ItemLabelTextColorEditor extends ImageButtonProperty {

    /**
     * Filled once by the static initializer below; getDescription returns its first entry.
     */
    private static final String[] keys;

    public static int index;

    static {
        String[] x = new String[2];
        String[] encoded = {"", ""};
        for (int j = 0; j < encoded.length; j++) {
            char[] chars = encoded[j].toCharArray();
            int pos = 0;
            // XOR each character with a repeating five-value mask
            while (pos < chars.length) {
                int mask;
                switch (pos % 5) {
                    case 0:
                        mask = 104;
                        break;
                    case 1:
                        mask = 73;
                        break;
                    case 2:
                        mask = 120;
                        break;
                    case 3:
                        mask = 122;
                        break;
                    default:
                        mask = 12;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ mask);
                pos++;
            }
            x[j] = new String(chars).intern();
        }
        keys = x;
    }

    public ItemLabelTextColorEditor() {
        // The label "Item label color" and the LABEL_TEXT_COLOR key from IItemLabel go to the base
        // editor.
        super("Item label color", IItemLabel.Properties.LABEL_TEXT_COLOR);
    }

    private IItemLabel getItemLabel(IChart element) {
        // The plot is cast to IItemsPlot, so a chart with any other plot type throws
        // ClassCastException, and every getter and setter here goes through this cast.
        return ((IItemsPlot) element.getPlot()).getItemLabel();
    }

    public IPropertyElement getPropertyElement(IChart element) {
        // Returns the item label itself rather than the chart, so code in the base class that
        // works with the property element targets the label object.
        return getItemLabel(element);
    }

    @Override
    protected final String getDescription() {
        return keys[0];
    }

    public final Integer getTextColor(IChart element) {
        // The color is returned as the item label stores it, with no ChartStyles lookup, so the
        // Integer may be null if the label holds none.
        return getItemLabel(element).getTextColor();
    }

    public void setTextColor(IChart element, Integer value, Map<String, Object> additionalInfo) {
        // The additionalInfo map is passed in but not used; only the value reaches the item label.
        getItemLabel(element).setTextColor(value);
    }

    @Override
    public IPropertyElement getPropertyElement(ReportElement element) {
        return getPropertyElement((IChart) element);
    }

    @Override
    public Object getValue(ReportElement element) {
        return getTextColor((IChart) element);
    }

    @Override
    public void setValue(ReportElement element, Object value, Map additionalInfo) {
        // The value is cast to Integer, so a value of any other type throws ClassCastException
        // before the item label is touched.
        setTextColor((IChart) element, (Integer) value, additionalInfo);
    }
}
