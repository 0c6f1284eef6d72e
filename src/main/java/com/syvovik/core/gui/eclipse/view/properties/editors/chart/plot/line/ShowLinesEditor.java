/*
 * Exposes a line plot's show-lines flag as a boolean chart property. The constructor hands a label
 * and the SHOW_LINES key to the base editor. getValue and setValue both go through getLinePlot, so
 * the chart's plot must be an ILinePlot for either to work. A static block fills a two-entry
 * string table once, when the class loads.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot.line;

import com.syvovik.AbstractCircularPieEditor;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.plot.ILinePlot;

import java.util.Map;

public final class ShowLinesEditor extends AbstractCircularPieEditor<IChart> {
    /**
     * Final, with two entries that the static block fills before any instance exists.
     */
    private static final String[] encodedStrings;

    // Decodes the XOR-masked strings.
    static {
        String[] strs = new String[2];
        int i = 0;
        String s = "";
        int c = -1;
        decode:
        do {
            final char[] ac = s.toCharArray();
            for (int j = 0; j < ac.length; j++) {
                ac[j] = (char) (ac[j] ^ (
                        (j % 5 == 0) ? 97 :
                        (j % 5 == 1) ? 30 :
                        (j % 5 == 2) ? 13 :
                        (j % 5 == 3) ? 101 : 60));
            }
            final String s2 = new String(ac).intern();
            // c starts at -1, so the first pass takes default, stores index 0 and sets i to 1 and
            // c to 0; the second pass takes case 0, stores index 1 and leaves the loop.
            switch (c) {
                case 0:
                    strs[i] = s2;
                    break decode;
                default:
                    strs[i] = s2;
                    i = 1;
                    s = "";
                    c = 0;
            }
        } while (true);
        encodedStrings = strs;
    }

    public ShowLinesEditor() {
        super("Show lines", ILinePlot.Properties.SHOW_LINES);
    }

    @Override
    public Boolean getValue(final IChart element) {
        return getLinePlot(element).getShowLines();
    }

    /**
     * Throws ClassCastException when the chart's plot is not an ILinePlot; both accessors rely on
     * it.
     */
    private ILinePlot getLinePlot(final IChart element) {
        return (ILinePlot) element.getPlot();
    }

    @Override
    public void setValue(final IChart element, final Boolean value,
                         final Map<String, Object> infoStore) {
        // The boxed value is passed on without unboxing here, so a null reaches setShowLines
        // unchanged.
        getLinePlot(element).setShowLines(value);
    }

    @Override
    protected String getDescription() {
        // Matches the label given to the base constructor.
        return "Show lines";
    }
}
