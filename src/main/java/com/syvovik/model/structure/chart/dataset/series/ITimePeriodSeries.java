package com.syvovik.model.structure.chart.dataset.series;

import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.expressions.Expression;

/**
 * A series of a time period dataset: series, start and end date, value and label expressions.
 */
public interface ITimePeriodSeries extends IPropertyElement {

	enum Properties {
		SERIES_EXPRESSION, START_DATE_EXPRESSION, END_DATE_EXPRESSION, VALUE_EXPRESSION, LABEL_EXPRESSION
	}

	Expression getSeriesExpression();

	void setSeriesExpression(Expression expression);

	Expression getStartDateExpression();

	void setStartDateExpression(Expression expression);

	Expression getEndDateExpression();

	void setEndDateExpression(Expression expression);

	Expression getValueExpression();

	void setValueExpression(Expression expression);

	Expression getLabelExpression();

	void setLabelExpression(Expression expression);
}
