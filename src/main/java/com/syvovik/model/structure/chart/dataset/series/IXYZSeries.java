/*
 * Describes one series of an xyz dataset as four expressions. Unlike the xy series, it has a z
 * expression and no label expression.
 */
package com.syvovik.model.structure.chart.dataset.series;

import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.expressions.Expression;

/**
 * A series of an xyz dataset: series, x, y and z expressions.
 */
public interface IXYZSeries extends IPropertyElement {

	enum Properties {
		SERIES_EXPRESSION, X_EXPRESSION, Y_EXPRESSION, Z_EXPRESSION
	}

	Expression getSeriesExpression();

	void setSeriesExpression(Expression expression);

	Expression getXExpression();

	void setXExpression(Expression expression);

	Expression getYExpression();

	void setYExpression(Expression expression);

	Expression getZExpression();

	void setZExpression(Expression expression);
}
