package com.syvovik.model.structure.chart;

import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.structure.ITextFont;

/**
 * The labels of the items of a bar or pie plot: their font and colour.
 */
public interface IItemLabel extends IPropertyElement {

	enum Properties {
		LABEL_TEXT_COLOR
	}

	/** The label font; its unset properties fall back to the chart's font. */
	ITextFont getFont();

	/** Same as {@link #getFont()}. */
	ITextFont getLabelFont();

	/** Same as {@link #getFont()}. */
	ITextFont getTextFont();

	Integer getTextColor();

	void setTextColor(Integer color);
}
