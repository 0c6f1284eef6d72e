/*
 * Edits a meter plot's background color through an image-button property. The generic getValue and
 * setValue take ReportElement and Object, cast them to IChart and Integer, and delegate to the
 * typed getColor and setColor. Both typed methods cast the chart's plot to IMeterPlot. The
 * description comes from entry 0 of a two-entry table filled by a static block.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot.meter;

import com.syvovik.Enabled;
import com.syvovik.ImageButtonProperty;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.plot.IMeterPlot;

import java.util.Map;

@Enabled
public final class MeterBackgroundColorEditor extends ImageButtonProperty {

    /**
     * Two entries, set once at class load; only entry 0 is read here.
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
                        (j % 5 == 0) ? 80 :
                        (j % 5 == 1) ? 47 :
                        (j % 5 == 2) ? 32 :
                        (j % 5 == 3) ? 65 : 119));
            }
            final String s2 = new String(ac).intern();
            // The first pass stores index 0 and sets c to 0, so the second pass stores index 1 and
            // ends the loop.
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

    public MeterBackgroundColorEditor() {
        super("Meter background", IMeterPlot.Properties.METER_BACKGROUND);
    }

    @Override
    protected String getDescription() {
        return encodedStrings[0];
    }

    private IMeterPlot getMeterPlot(final IChart element) {
        return (IMeterPlot) element.getPlot();
    }

    /**
     * The color is an Integer value, not an SWT color object.
     */
    public Integer getColor(final IChart element) {
        return getMeterPlot(element).getMeterBackgroundColor();
    }

    public void setColor(final IChart element, final Integer color,
                         final Map<String, Object> info) {
        getMeterPlot(element).setMeterBackgroundColor(color);
    }

    @Override
    public Object getValue(final ReportElement element) {
        // Throws ClassCastException if the element is not a chart.
        return getColor((IChart) element);
    }

    @Override
    public void setValue(final ReportElement element, final Object value,
                         final Map info) {
        // A value of any type other than Integer fails the cast, while null passes through to
        // setMeterBackgroundColor.
        setColor((IChart) element, (Integer) value, info);
    }
}
