/*
 * Edits the underline flag of a meter plot's tick-label font, on top of the generic
 * BooleanPropertyEditor. Each ReportElement override casts the element to IChart and delegates to
 * a chart-typed helper. The ChartPropertyPairs.getTickLabelUnderline pair supplies both the
 * Boolean value (first element) and the Style it comes from (second element). The font is taken
 * from the IMeterPlot's tick-label font.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot.meter;

import com.syvovik.BooleanPropertyEditor;
import com.syvovik.core.gui.ChartPropertyPairs;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.IFont;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.plot.IMeterPlot;
import com.syvovik.model.structure.impl.Style;

public final class TickLabelFontStyleUnderlineEditor extends
		BooleanPropertyEditor {
	
	private static final String keyName=decode("");
	
	// Strings are stored XOR-encoded and decoded when the class is loaded
	private static String decode(String encoded)
	{
		char[] chars=encoded.toCharArray();
		for (int i=0;i<chars.length;i++)
		{
			int key;
			// The key cycles through five values by position modulo 5; for example, index 12 gives
			// 12%5=2 and uses the case 2 key.
			switch (i%5)
			{
				case 0:
					key=116;
					break;
				case 1:
					key=46;
					break;
				case 2:
					key=100;
					break;
				case 3:
					key=123;
					break;
				default:
					key=55;
					break;
			}
			chars[i]=(char) (chars[i]^key);
		}
		return new String(chars).intern();
	}
	
	public TickLabelFontStyleUnderlineEditor()
	{
		super("Underline", IFont.Properties.FONT_UNDERLINE);
	}	
	protected ITextFont getPlotFont(IChart chart) {
		// The plot must be an IMeterPlot, or this cast throws ClassCastException.
		return ((IMeterPlot) chart.getPlot()).getTickLabelFont();
	}
	
	public BooleanValue getUnderlineValue(
			IChart chart) {
		return new BooleanValue((Boolean) ChartPropertyPairs.getTickLabelUnderline(chart).getFirst());
	}
	protected Style getStyle(IChart chart) {
		return (Style) ChartPropertyPairs.getTickLabelUnderline(chart).getSecond();
	}
	@Override
	public  BooleanValue getValue(ReportElement element) {
		// A non-IChart element fails with ClassCastException here, before any value is read.
		return getUnderlineValue((IChart) element);
	}
	@Override
	protected ITextFont getFont(ReportElement element) {
		return getPlotFont((IChart) element);
	}
	@Override
	protected Style getStyle(ReportElement element) {
		return getStyle((IChart) element);
	}
	
}
