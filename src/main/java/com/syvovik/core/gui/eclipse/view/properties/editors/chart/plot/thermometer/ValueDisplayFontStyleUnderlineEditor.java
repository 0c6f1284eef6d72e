/*
 * Exposes the underline flag of a thermometer plot's value-display font as a boolean property.
 * Unlike the bold, italic and strikethrough editors, it extends BooleanPropertyEditor directly.
 * Each ReportElement method casts the element to IChart and delegates to its chart overload, which
 * casts the plot to IThermometerPlot. The value and the style come from
 * FontStyleAccessor.getUnderline.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot.thermometer;

import com.syvovik.BooleanPropertyEditor;
import com.syvovik.core.gui.FontStyleAccessor;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.IFont.Properties;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IValueDisplay;
import com.syvovik.model.structure.chart.plot.IThermometerPlot;
import com.syvovik.model.structure.impl.Style;

public final class ValueDisplayFontStyleUnderlineEditor
	extends BooleanPropertyEditor
{

	/**
	 * Assigned once by the static block below, from a decoded and interned string.
	 */
	private static final String propertyName;

	static
	{
		// each character is XOR-ed with a five-value repeating key
		char[] chars = "".toCharArray();
		int length = chars.length;
		int index = 0;
		while (index < length)
		{
			int key;
			// The key cycles with index % 5: index 5 gives 5 % 5 = 0 and reuses key 63.
			switch (index % 5)
			{
				case 0:
					key = 63;
					break;
				case 1:
					key = 92;
					break;
				case 2:
					key = 17;
					break;
				case 3:
					key = 2;
					break;
				default:
					key = 18;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		}
		propertyName = new String(chars).intern();
	}
	
	public ValueDisplayFontStyleUnderlineEditor()
	{
		// Gives BooleanPropertyEditor its display label and the FONT_UNDERLINE key.
		super("Underline", Properties.FONT_UNDERLINE);
	}
	
	public BooleanValue getUnderlineValue(IChart chart)
	{
		// The accessor's value must be a Boolean or null, because of the cast.
		return new BooleanValue((Boolean) FontStyleAccessor.getUnderline(chart, getValueDisplay(chart)).getValue());
	}

	protected ITextFont getFont(IChart chart)
	{
		return getValueDisplay(chart).getFont();
	}

	protected Style getStyle(IChart chart)
	{
		// Repeats the getUnderline lookup and casts its style to the concrete Style class.
		return (Style) FontStyleAccessor.getUnderline(chart, getValueDisplay(chart)).getStyle();
	}
	
	private IValueDisplay getValueDisplay(IChart chart)
	{
		// The unchecked cast fails with ClassCastException for any other plot type.
		return ((IThermometerPlot) chart.getPlot()).getValueDisplay();
	}
	
	/**
	 * This entry point requires the element to be an IChart.
	 */
	@Override
	public BooleanValue getValue(ReportElement element)
	{
		return getUnderlineValue((IChart) element);
	}

	@Override
	protected ITextFont getFont(ReportElement element)
	{
		return getFont((IChart) element);
	}

	@Override
	protected Style getStyle(ReportElement element)
	{
		return getStyle((IChart) element);
	}
	
}
