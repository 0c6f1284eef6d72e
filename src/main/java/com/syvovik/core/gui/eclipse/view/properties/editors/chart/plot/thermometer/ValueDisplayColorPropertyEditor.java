/*
 * Edits the color of a thermometer plot's value display rather than of the plot itself.
 * getPropertyElement exposes that value display as the element being edited, while getValue and
 * setValue cast the source to IChart and read or write its color through getPlot and
 * getValueDisplay. The constructor's property key belongs to IValueDisplay, and getDescription
 * reads the second entry of the table built in the static block.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot.thermometer;

import com.syvovik.Enabled;
import com.syvovik.ImageButtonProperty;
import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IValueDisplay;
import com.syvovik.model.structure.chart.plot.IThermometerPlot;

import java.util.Map;

@Enabled
public final class ValueDisplayColorPropertyEditor extends ImageButtonProperty {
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
						key = 122;
						break;
					case 1:
						key = 13;
						break;
					case 2:
						key = 47;
						break;
					case 3:
						key = 26;
						break;
					default:
						key = 73;
						break;
				}
				chars[index] = (char) (chars[index] ^ key);
				index++;
			}
			decoded[n] = new String(chars).intern();
		}
		lookupStrings = decoded;
	}


	public ValueDisplayColorPropertyEditor() {
		super("Value color", IValueDisplay.Properties.COLOR);
	}


	@Override
	protected String getDescription() {
		// Index 1 is the last valid slot, since the static block creates exactly two entries.
		return lookupStrings[1];
	}




	private IThermometerPlot getPlot(IChart source) {
		return (IThermometerPlot) source.getPlot();
	}


    public IPropertyElement getValueDisplay(IChart source) {
        return getPlot(source).getValueDisplay();
    }


    public Integer getColor(IChart source) {
        return getPlot(source).getValueDisplay().getColor();
    }


    public void setColor(IChart target, Integer value, Map<String, Object> configuration) {
        // Each call looks up the plot and value display again, so it writes to whichever value
        // display the chart's plot holds at that moment.
        getPlot(target).getValueDisplay().setColor(value);
    }


    @Override
    public IPropertyElement getPropertyElement(ReportElement source) {
        return getValueDisplay((IChart) source);
    }


    @Override
    public Object getValue(ReportElement source) {
        return getColor((IChart) source);
    }


    @Override
    public void setValue(ReportElement target, Object value, Map configuration) {
        setColor((IChart) target, (Integer) value, configuration);
    }

}
