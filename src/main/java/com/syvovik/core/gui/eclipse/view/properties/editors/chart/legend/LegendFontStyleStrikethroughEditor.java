/*
 * Property editor for the strikethrough flag of a chart's legend font. The constructor registers
 * the label "Strikethrough" and the FONT_STRIKETHROUGH key with the base class. The three
 * ReportElement overrides cast the element to IChart and delegate to chart-typed helpers. The font
 * is the chart's legend font, while the value and the style both come from a legend property that
 * ChartPropertyFactory builds anew on each call.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.legend;

import com.syvovik.AbstractFontStrikethroughPropertyEditor;
import com.syvovik.core.gui.ChartPropertyFactory;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.IFont.Properties;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.impl.Style;

public final class LegendFontStyleStrikethroughEditor extends AbstractFontStrikethroughPropertyEditor {

	private static final String propertyName = decode("");

	public LegendFontStyleStrikethroughEditor() {
		super("Strikethrough", Properties.FONT_STRIKETHROUGH);
	}

	// XOR-decodes an obfuscated string literal with a repeating five-value key
	private static String decode(String s) {
		// Works on a copy of the characters. Each one is XORed with a key chosen by its index
		// modulo 5, so the key repeats every five characters; index 7, for example, falls in case
		// 2.
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 47;
					break;
				case 1:
					key = 9;
					break;
				case 2:
					key = 91;
					break;
				case 3:
					key = 24;
					break;
				default:
					key = 124;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	protected ITextFont getTextFont(IChart chart) {
		return chart.getLegendFont();
	}
	
	public BooleanValue getBooleanValue(IChart chart) {
		// The property value is cast to Boolean before it is wrapped, so a value of any other type
		// throws ClassCastException.
		return new BooleanValue((Boolean)ChartPropertyFactory.createLegendProperty(chart).getValue());
	}
	
	protected Style getStyle(IChart chart) {
		return (Style)ChartPropertyFactory.createLegendProperty(chart).getStyle();
	}

	@Override
	public BooleanValue getValue(ReportElement element) {
		// The cast means this editor handles only chart elements; any other ReportElement fails
		// with ClassCastException.
		return getBooleanValue((IChart) element);
	}

	@Override
	protected ITextFont getFont(ReportElement element) {
		return getTextFont((IChart) element);
	}

	@Override
	protected Style getStyle(ReportElement element) {
		return getStyle((IChart) element);
	}
	
}
