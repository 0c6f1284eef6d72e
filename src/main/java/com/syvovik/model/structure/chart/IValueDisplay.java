package com.syvovik.model.structure.chart;

import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.structure.ITextFont;

/**
 * How a meter or thermometer shows its value: font, colour and format mask.
 */
public interface IValueDisplay extends IPropertyElement {

	enum Properties {
		COLOR, MASK
	}

	/** The value font; its unset properties fall back to the chart's font. */
	ITextFont getFont();

	/** Same as {@link #getFont()}. */
	ITextFont getTextFont();

	/** Same as {@link #getFont()}. */
	ITextFont getValueFont();

	Integer getColor();

	void setColor(Integer color);

	String getMask();

	void setMask(String mask);
}
