/*
 * Edits a meter plot's angle as an integer chart property. The constructor passes a label and the
 * METER_ANGLE key to the base class. computeValue and storeValue both cast the chart's plot to
 * IMeterPlot before reading or writing the angle. getTitle returns the first entry of a two-entry
 * string table that a static block fills at class load.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot.meter;

import com.syvovik.Enabled;
import com.syvovik.IntegerProperty;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.plot.IMeterPlot;

@Enabled
public final class MeterAnglePropertyEditor extends IntegerProperty<IChart> {

    /**
     * Filled once by the static block, so getTitle can read it from the first instance on.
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
                        (j % 5 == 0) ? 2 :
                        (j % 5 == 1) ? 104 :
                        (j % 5 == 2) ? 83 :
                        (j % 5 == 3) ? 42 : 17));
            }
            final String s2 = new String(ac).intern();
            // The first pass, with c at -1, stores index 0 and moves to index 1; the second pass,
            // with c at 0, stores index 1 and breaks out.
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

    public MeterAnglePropertyEditor() {
        super("Meter angle", IMeterPlot.Properties.METER_ANGLE);
    }

    @Override
    public Integer computeValue(final IChart element) {
        // The cast in getMeterPlot fails with ClassCastException if the chart does not hold a
        // meter plot.
        return getMeterPlot(element).getMeterAngle();
    }

    private IMeterPlot getMeterPlot(final IChart element) {
        return (IMeterPlot) element.getPlot();
    }

    @Override
    protected void storeValue(final IChart element, final Integer value) {
        // A null Integer is handed to setMeterAngle without unboxing.
        getMeterPlot(element).setMeterAngle(value);
    }

    @Override
    protected String getTitle() {
        // Entry 0 is written on the static block's first pass.
        return encodedStrings[0];
    }
}
