/*
 * Offers a combo-box editor, labelled "Title position" and bound to
 * IChart.Properties.TITLE_POSITION, for where a chart places its title. getValues feeds the
 * inherited combo with every EdgeType constant. getValue and setValue cast the element to IChart
 * and go through getTitlePosition and setTitlePosition. EdgeType.DEFAULT is reported as the
 * default choice. The description text is taken from the second entry of a table built in the
 * static initializer.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.title;

import com.syvovik.ComboBoxPropertyEditor;
import com.syvovik.Enabled;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.EdgeType;
import com.syvovik.model.structure.chart.IChart;

import java.util.Map;

@Enabled
public final class TitlePositionEditor extends ComboBoxPropertyEditor {
    /**
     * Filled once during class initialisation. Each entry is the matching encoded string,
     * transformed character by character.
     */
    private static final String[] STRINGS;

    static {
        // Decodes the XOR-obfuscated string constants.
        String[] encoded = {"", ""};
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                // Key choice cycles with period five. For example, i = 3 gives 3 % 5 = 3 and key
                // 100, and i = 9 gives 9 % 5 = 4, which falls to the default key 92.
                switch (i % 5) {
                    case 0:
                        key = 8;
                        break;
                    case 1:
                        key = 66;
                        break;
                    case 2:
                        key = 86;
                        break;
                    case 3:
                        key = 100;
                        break;
                    default:
                        key = 92;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            // Each result is interned and stored at the same index as its source string, so
            // STRINGS.length always equals encoded.length.
            decoded[n] = new String(chars).intern();
        }
        STRINGS = decoded;
    }

    public TitlePositionEditor() {
        super("Title position", IChart.Properties.TITLE_POSITION);
    }

    /**
     * EdgeType.values() returns a new array in declaration order, so the combo lists positions in
     * that order and callers may modify the array without affecting the enum.
     */
    protected EdgeType[] getPositions() {
        return EdgeType.values();
    }

    @Override
    protected String getDescription() {
        return STRINGS[1];
    }

    public EdgeType getPosition(IChart chart) {
        return chart.getTitlePosition();
    }

    /**
     * The map argument is accepted only to match the setValue signature and is not read. The
     * position is written straight to the chart.
     */
    public void setPosition(IChart chart, EdgeType position, Map<String, Object> map) {
        chart.setTitlePosition(position);
    }

    /**
     * EdgeType.DEFAULT is the entry the inherited editor treats as the default choice.
     */
    @Override
    protected EdgeType getDefaultValue() {
        return EdgeType.DEFAULT;
    }

    @Override
    public Object getValue(ReportElement element) {
        return getPosition((IChart) element);
    }

    /**
     * The raw map is passed on unchecked. A value that is not an EdgeType throws
     * ClassCastException at the cast.
     */
    @Override
    public void setValue(ReportElement element, Object value, Map map) {
        setPosition((IChart) element, (EdgeType) value, map);
    }

    @Override
    protected Enum[] getValues() {
        return getPositions();
    }
}
