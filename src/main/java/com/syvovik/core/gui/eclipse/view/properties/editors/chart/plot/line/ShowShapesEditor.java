/*
 * Exposes a line plot's show-shapes flag as a boolean chart property. The constructor hands a
 * label and the SHOW_SHAPES key to the base editor. getValue and setValue both cast the chart's
 * plot to ILinePlot through getLinePlot before reading or writing the flag. A static block fills a
 * two-entry string table at class load, and the class also carries a public static counter.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot.line;

import com.syvovik.AbstractCircularPieEditor;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.plot.ILinePlot;

import java.util.Map;

public final class ShowShapesEditor extends AbstractCircularPieEditor<IChart> {

    /**
     * Public and mutable, starting at 0, so any class can read or change it.
     */
    public static int sharedCounter = 0;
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
                        (j % 5 == 0) ? 18 :
                        (j % 5 == 1) ? 110 :
                        (j % 5 == 2) ? 7 :
                        (j % 5 == 3) ? 66 : 81));
            }
            final String s2 = new String(ac).intern();
            // With c at -1 the first pass takes default and stores index 0, then sets i to 1 and c
            // to 0; the second pass stores index 1 and exits through the labelled break.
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

    public ShowShapesEditor() {
        super("Show shapes", ILinePlot.Properties.SHOW_SHAPES);
    }

    @Override
    public Boolean getValue(final IChart element) {
        return getLinePlot(element).getShowShapes();
    }

    /**
     * Throws ClassCastException when the plot is not an ILinePlot.
     */
    private ILinePlot getLinePlot(final IChart element) {
        return (ILinePlot) element.getPlot();
    }

    @Override
    public void setValue(final IChart element, final Boolean value,
                         final Map<String, Object> infoStore) {
        // A null value is passed to setShowShapes as it is.
        getLinePlot(element).setShowShapes(value);
    }

    @Override
    protected String getDescription() {
        return "Show shapes";
    }
}
