/*
 * Describes one series of a gantt dataset as seven expressions: series, task, subtask, start date,
 * end date, percent and label. Each has a getter and a setter.
 */
package com.syvovik.model.structure.chart.dataset.series;

import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.expressions.Expression;

/**
 * A series of a gantt dataset: series, task, subtask, start and end date, percent and label expressions.
 */
public interface IGanttSeries extends IPropertyElement {

	/**
	 * One constant for each expression, in the same order as the accessor pairs below.
	 */
	enum Properties {
		SERIES_EXPRESSION, TASK_EXPRESSION, SUBTASK_EXPRESSION, START_DATE_EXPRESSION, END_DATE_EXPRESSION,
		PERCENT_EXPRESSION, LABEL_EXPRESSION
	}

	Expression getSeriesExpression();

	void setSeriesExpression(Expression expression);

	Expression getTaskExpression();

	void setTaskExpression(Expression expression);

	Expression getSubtaskExpression();

	void setSubtaskExpression(Expression expression);

	Expression getStartDateExpression();

	void setStartDateExpression(Expression expression);

	Expression getEndDateExpression();

	void setEndDateExpression(Expression expression);

	Expression getPercentExpression();

	void setPercentExpression(Expression expression);

	Expression getLabelExpression();

	void setLabelExpression(Expression expression);
}
