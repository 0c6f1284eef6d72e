/*
 * A gantt series that keeps its task, subtask, start date, end date and percent expressions, along
 * with the series and label expressions, in the base class's map under Properties constants. Each
 * getter reads and each setter writes under the same constant. Each setter fires a property change
 * named by that constant, with the old and new expression. An expression that was never set reads
 * as null.
 */
package com.syvovik.model.structure.impl.chart.dataset.series;

import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.chart.dataset.series.IGanttSeries;

/**
 * A series of a gantt chart (JasperReports' ganttSeries).
 */
public class GanttSeries extends LabelledSeries implements IGanttSeries {

	public GanttSeries() {
		// Passing SERIES_EXPRESSION and LABEL_EXPRESSION lets getSeriesExpression and
		// getLabelExpression share the map with the gantt getters, so setting the series
		// expression fires under SERIES_EXPRESSION.
		super(Properties.SERIES_EXPRESSION, Properties.LABEL_EXPRESSION);
	}

	@Override
	public Expression getTaskExpression() {
		return getExpression(Properties.TASK_EXPRESSION);
	}

	@Override
	public void setTaskExpression(final Expression expression) {
		setExpression(Properties.TASK_EXPRESSION, expression);
	}

	@Override
	public Expression getSubtaskExpression() {
		return getExpression(Properties.SUBTASK_EXPRESSION);
	}

	@Override
	public void setSubtaskExpression(final Expression expression) {
		setExpression(Properties.SUBTASK_EXPRESSION, expression);
	}

	@Override
	public Expression getStartDateExpression() {
		return getExpression(Properties.START_DATE_EXPRESSION);
	}

	@Override
	public void setStartDateExpression(final Expression expression) {
		setExpression(Properties.START_DATE_EXPRESSION, expression);
	}

	@Override
	public Expression getEndDateExpression() {
		return getExpression(Properties.END_DATE_EXPRESSION);
	}

	@Override
	public void setEndDateExpression(final Expression expression) {
		setExpression(Properties.END_DATE_EXPRESSION, expression);
	}

	@Override
	public Expression getPercentExpression() {
		return getExpression(Properties.PERCENT_EXPRESSION);
	}

	@Override
	public void setPercentExpression(final Expression expression) {
		setExpression(Properties.PERCENT_EXPRESSION, expression);
	}
}
