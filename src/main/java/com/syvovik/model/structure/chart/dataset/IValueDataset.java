package com.syvovik.model.structure.chart.dataset;

import com.syvovik.model.expressions.Expression;

/**
 * A value dataset (meter, thermometer): one value expression.
 */
public interface IValueDataset extends IChartDataset {

	enum Properties {
		VALUE_EXPRESSION
	}

	Expression getValueExpression();

	void setValueExpression(Expression expression);
}
