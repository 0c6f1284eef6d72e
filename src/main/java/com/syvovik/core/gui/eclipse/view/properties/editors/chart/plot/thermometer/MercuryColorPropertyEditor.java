/*
 * Edits the mercury color of a chart whose plot is a thermometer plot, held as an Integer. The
 * ReportElement-typed getValue and setValue cast to IChart and forward to getMercuryColor and
 * setMercuryColor, which reach the plot through getPlot. getDescription reads from the table that
 * the static block fills, and class initialization runs that block before any instance exists.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot.thermometer;

import com.syvovik.Enabled;
import com.syvovik.ImageButtonProperty;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.plot.IThermometerPlot;

import java.util.Map;

@Enabled
public final class MercuryColorPropertyEditor extends ImageButtonProperty {
	private static final String[] lookupStrings;

	// Strings are stored XOR-encoded with a five-value key; the first char is always decoded.
	static {
		String[] encoded = {"", ""};
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			int index = 0;
			while (index < chars.length) {
				int key;
				switch (index % 5) {
					case 0:
						key = 60;
						break;
					case 1:
						key = 59;
						break;
					case 2:
						key = 92;
						break;
					case 3:
						key = 97;
						break;
					default:
						key = 44;
						break;
				}
				chars[index] = (char) (chars[index] ^ key);
				index++;
			}
			decoded[n] = new String(chars).intern();
		}
		lookupStrings = decoded;
	}


	public MercuryColorPropertyEditor() {
		super("Mercury color", IThermometerPlot.Properties.MERCURY_COLOR);
	}


	@Override
	protected String getDescription() {
		// Index 0 is in range because the static block builds one decoded entry per encoded
		// literal, two in all.
		return lookupStrings[0];
	}




	private IThermometerPlot getPlot(IChart source) {
		return (IThermometerPlot) source.getPlot();
	}


    public Integer getMercuryColor(IChart source) {
        return getPlot(source).getMercuryColor();
    }


    public void setMercuryColor(IChart target, Integer value, Map<String, Object> configuration) {
        getPlot(target).setMercuryColor(value);
    }


    @Override
    public Object getValue(ReportElement source) {
        return getMercuryColor((IChart) source);
    }


    @Override
    public void setValue(ReportElement target, Object value, Map configuration) {
        // A value that is not an Integer throws ClassCastException here before the plot changes;
        // the configuration map is handed on, but setMercuryColor does not read it.
        setMercuryColor((IChart) target, (Integer) value, configuration);
    }

}
