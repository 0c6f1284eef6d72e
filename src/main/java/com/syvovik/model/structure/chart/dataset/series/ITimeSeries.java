package com.syvovik.model.structure.chart.dataset.series;

import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.expressions.Expression;

/**
 * A series of a time series dataset: series, time period, value and label expressions.
 */
public interface ITimeSeries extends IPropertyElement {

	enum Properties {
		SERIES_EXPRESSION, TIME_PERIOD_EXPRESSION, VALUE_EXPRESSION, LABEL_EXPRESSION
	}

	Expression getSeriesExpression();

	void setSeriesExpression(Expression expression);

	Expression getTimePeriodExpression();

	void setTimePeriodExpression(Expression expression);

	Expression getValueExpression();

	void setValueExpression(Expression expression);

	Expression getLabelExpression();

	void setLabelExpression(Expression expression);
}
