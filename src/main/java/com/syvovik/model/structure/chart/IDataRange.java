package com.syvovik.model.structure.chart;

import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.expressions.Expression;

/**
 * A range of values given by a low and a high expression (meter and thermometer ranges, meter intervals).
 */
public interface IDataRange extends IPropertyElement {

	enum Properties {
		LOW_EXPRESSION, HIGH_EXPRESSION
	}

	Expression getLowExpression();

	void setLowExpression(Expression expression);

	Expression getHighExpression();

	void setHighExpression(Expression expression);

	/** Same as {@link #setLowExpression(Expression)}. */
	void setLow(Expression expression);

	/** Same as {@link #setHighExpression(Expression)}. */
	void setHigh(Expression expression);
}
