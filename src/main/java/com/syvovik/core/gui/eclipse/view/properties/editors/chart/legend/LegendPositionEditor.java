/*
 * Combo-box editor for where a chart's legend is placed, labelled "Legend position" and bound to
 * LEGEND_POSITION. Every EdgeType constant is offered as a choice, with EdgeType.DEFAULT as the
 * fallback. Reads and writes go straight to the chart's legend-position getter and setter after
 * the element is cast to IChart. The description shown is the second entry of a static string
 * table.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.legend;

import com.syvovik.Enabled;
import com.syvovik.ComboBoxPropertyEditor;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.EdgeType;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IChart.Properties;

import java.util.Map;

@Enabled
public final class LegendPositionEditor extends ComboBoxPropertyEditor {
	
	private static final String[] lookupStrings={ decode(""), decode("") };
	
	public LegendPositionEditor() {
		super("Legend position", Properties.LEGEND_POSITION);
	}

	// XOR-decodes an obfuscated string literal with a repeating five-value key
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		// Each character is XORed with a key chosen by its index modulo 5; index 6, for instance,
		// lands in case 1.
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 86;
					break;
				case 1:
					key = 107;
					break;
				case 2:
					key = 4;
					break;
				case 3:
					key = 80;
					break;
				default:
					key = 74;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	protected EdgeType[] getEdgeTypes() {
		return EdgeType.values();
	}

	@Override
	protected String getDescription() {
		return lookupStrings[1];
	}
	
	public EdgeType getPosition(IChart chart) {
		return chart.getLegendPosition();
	}
	
	/**
	 * The properties map is taken to match the base signature but is never read; only the position
	 * is set.
	 */
	public void setPosition(IChart chart, EdgeType edgeType, Map<String, Object> properties) {
		chart.setLegendPosition(edgeType);
	}
	
	@Override
	protected EdgeType getDefaultValue() {
		return EdgeType.DEFAULT;
	}

	@Override
	public Object getValue(ReportElement element) {
		return getPosition((IChart) element);
	}

	@Override
	public void setValue(ReportElement element, Object value, Map properties) {
		// The value must be an EdgeType; any other object fails the cast.
		setPosition((IChart) element, (EdgeType) value, properties);
	}

	@Override
	protected Enum[] getValues() {
		return getEdgeTypes();
	}
}
