/*
 * Exposes the italic flag of a thermometer plot's value-display font as a boolean property editor.
 * Each ReportElement method casts the element to IChart and delegates to a chart overload. That
 * overload finds the value display by casting the plot to IThermometerPlot. The value and the
 * owning style both come from FontStyleAccessor.getItalic.
 */
package com.syvovik.core.gui.eclipse.view.properties.editors.chart.plot.thermometer;

import com.syvovik.AbstractFontItalicPropertyEditor;
import com.syvovik.core.gui.FontStyleAccessor;
import com.syvovik.model.structure.BooleanValue;
import com.syvovik.model.structure.IFont.Properties;
import com.syvovik.model.structure.ITextFont;
import com.syvovik.model.structure.ReportElement;
import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.IValueDisplay;
import com.syvovik.model.structure.chart.plot.IThermometerPlot;
import com.syvovik.model.structure.impl.Style;

public final class ValueDisplayFontStyleItalicEditor
	extends AbstractFontItalicPropertyEditor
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
			// The key is chosen by index % 5, so it repeats every five characters: index 6 gives 6
			// % 5 = 1 and uses key 89.
			switch (index % 5)
			{
				case 0:
					key = 72;
					break;
				case 1:
					key = 89;
					break;
				case 2:
					key = 9;
					break;
				case 3:
					key = 27;
					break;
				default:
					key = 124;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		}
		propertyName = new String(chars).intern();
	}
	
	public ValueDisplayFontStyleItalicEditor()
	{
		// Gives the base editor its display label and the FONT_ITALIC key.
		super("Italic", Properties.FONT_ITALIC);
	}
	
	public BooleanValue getItalicValue(IChart chart)
	{
		// The accessor's value must be a Boolean or null, because of the cast.
		return new BooleanValue((Boolean) FontStyleAccessor.getItalic(chart, getValueDisplay(chart)).getValue());
	}

	protected ITextFont getFont(IChart chart)
	{
		return getValueDisplay(chart).getFont();
	}

	protected Style getStyle(IChart chart)
	{
		// Repeats the getItalic lookup that getItalicValue uses and casts its style to the
		// concrete Style class.
		return (Style) FontStyleAccessor.getItalic(chart, getValueDisplay(chart)).getStyle();
	}
	
	private IValueDisplay getValueDisplay(IChart chart)
	{
		// The unchecked cast fails with ClassCastException for a chart whose plot is not a
		// thermometer plot.
		return ((IThermometerPlot) chart.getPlot()).getValueDisplay();
	}
	
	/**
	 * This entry point requires the element to be an IChart.
	 */
	@Override
	public BooleanValue getValue(ReportElement element)
	{
		return getItalicValue((IChart) element);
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
