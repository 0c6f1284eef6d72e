/*
 * Describes one series of an xy dataset as four expressions, each with a getter and a setter. The
 * Properties constants are the ids for these four expressions.
 */
package com.syvovik.model.structure.chart.dataset.series;

import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.expressions.Expression;

/**
 * A series of an xy dataset: series, x, y and label expressions.
 */
public interface IXYSeries extends IPropertyElement {

	enum Properties {
		SERIES_EXPRESSION, X_EXPRESSION, Y_EXPRESSION, LABEL_EXPRESSION
	}

	Expression getSeriesExpression();

	void setSeriesExpression(Expression expression);

	Expression getXExpression();

	void setXExpression(Expression expression);

	Expression getYExpression();

	void setYExpression(Expression expression);

	Expression getLabelExpression();

	void setLabelExpression(Expression expression);
}
