/*
 * Edits the show-shapes flag of a chart's scatter plot. getValue and setValue both go through
 * getPlot, which casts the plot, and the constructor gives the inherited editor its display string
 * and property key.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot.scatter;

import com.syvovik.AbstractCircularPieEditor;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.plot.IScatterPlot;

import java.util.Map;

public final class ShowShapesEditor extends AbstractCircularPieEditor<IChart> {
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
						key = 16;
						break;
					case 1:
						key = 32;
						break;
					case 2:
						key = 32;
						break;
					case 3:
						key = 85;
						break;
					default:
						key = 13;
						break;
				}
				// The result is cast back to char; every key here is below 128, so only the low
				// seven bits of each char can change.
				chars[index] = (char) (chars[index] ^ key);
				index++;
			}
			decoded[n] = new String(chars).intern();
		}
		lookupStrings = decoded;
	}

	public static int counter = 0;


	public ShowShapesEditor() {
		super("Show shapes", IScatterPlot.Properties.SHOW_SHAPES);
	}




    @Override
    public Boolean getValue(IChart source) {
        return getPlot(source).getShowShapes();
    }

    /**
     * Throws ClassCastException when the chart's plot is not an IScatterPlot, before the flag is
     * read or written.
     */
    private IScatterPlot getPlot(IChart source) {
        return (IScatterPlot) source.getPlot();
    }


    @Override
    public void setValue(IChart target, Boolean value, Map<String, Object> configuration) {
        // The Boolean is passed on as given, and nothing here limits it to non-null values.
        getPlot(target).setShowShapes(value);
    }

	@Override
	protected String getDescription() {
		return "Show shapes";
	}
}
