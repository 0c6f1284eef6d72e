/*
 * Editor for the chart's show-legend flag, labelled "Show legend" and bound to SHOW_LEGEND. It
 * reads and writes the flag through the chart's getter and setter. LegendFontStyleUnderlineEditor
 * also increments this class's public static usageCount when debug flags are on.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.legend;

import com.syvovik.AbstractCircularPieEditor;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IChart.Properties;

import java.util.Map;

public final class ShowLegendEditor extends AbstractCircularPieEditor<IChart> {
	
	/**
	 * Shared by all instances and written from another editor. It starts at zero, and nothing in
	 * this class resets it.
	 */
	public static int usageCount=0;
	private static final String[] lookupStrings={ decode(""), decode("") };
	
	public ShowLegendEditor() {
		super("Show legend", Properties.SHOW_LEGEND);
	}

	// XOR-decodes an obfuscated string literal with a repeating five-value key
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 23;
					break;
				case 1:
					key = 39;
					break;
				case 2:
					key = 23;
					break;
				case 3:
					key = 126;
					break;
				default:
					key = 118;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	@Override
	protected String getDescription() {
		return "Show legend";
	}
	
	@Override
	public Boolean getValue(IChart chart) {
		return chart.getShowLegend();
	}
	
	@Override
	public void setValue(IChart chart, Boolean value, Map<String, Object> properties) {
		// The Boolean is passed through as given, and the properties map is not used.
		chart.setShowLegend(value);

	}
	
}
