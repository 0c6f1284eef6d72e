package com.syvovik.model.structure.chart.format;

import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.ITextFont;

/**
 * An axis of a plot: its label expression, label font and tick label font.
 */
public interface IChartAxis extends IPropertyElement {

	enum Properties {
		LABEL_EXPRESSION
	}

	Expression getLabelExpression();

	void setLabelExpression(Expression expression);

	/** The axis label font; its unset properties fall back to the chart's font. */
	ITextFont getLabelFont();

	/** Same as {@link #getLabelFont()}. */
	ITextFont getFont();

	/** Same as {@link #getLabelFont()}. */
	ITextFont getTextFont();

	/** The tick label font; its unset properties fall back to the chart's font. */
	ITextFont getTickLabelFont();
}
