package com.syvovik.model.structure.impl.chart.dataset.series;

import com.syvovik.model.basic.AbstractPropertyElement;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.chart.dataset.series.IGanttSeries;

/**
 * A series of a gantt chart (JasperReports' ganttSeries).
 */
public class GanttSeries extends AbstractPropertyElement implements IGanttSeries {

	private Expression seriesExpression;

	private Expression taskExpression;

	private Expression subtaskExpression;

	private Expression startDateExpression;

	private Expression endDateExpression;

	private Expression percentExpression;

	private Expression labelExpression;

	@Override
	public Expression getSeriesExpression() {
		return seriesExpression;
	}

	@Override
	public void setSeriesExpression(final Expression expression) {
		Expression old = seriesExpression;
		seriesExpression = expression;
		firePropertyChange(Properties.SERIES_EXPRESSION, old, expression);
	}

	@Override
	public Expression getTaskExpression() {
		return taskExpression;
	}

	@Override
	public void setTaskExpression(final Expression expression) {
		Expression old = taskExpression;
		taskExpression = expression;
		firePropertyChange(Properties.TASK_EXPRESSION, old, expression);
	}

	@Override
	public Expression getSubtaskExpression() {
		return subtaskExpression;
	}

	@Override
	public void setSubtaskExpression(final Expression expression) {
		Expression old = subtaskExpression;
		subtaskExpression = expression;
		firePropertyChange(Properties.SUBTASK_EXPRESSION, old, expression);
	}

	@Override
	public Expression getStartDateExpression() {
		return startDateExpression;
	}

	@Override
	public void setStartDateExpression(final Expression expression) {
		Expression old = startDateExpression;
		startDateExpression = expression;
		firePropertyChange(Properties.START_DATE_EXPRESSION, old, expression);
	}

	@Override
	public Expression getEndDateExpression() {
		return endDateExpression;
	}

	@Override
	public void setEndDateExpression(final Expression expression) {
		Expression old = endDateExpression;
		endDateExpression = expression;
		firePropertyChange(Properties.END_DATE_EXPRESSION, old, expression);
	}

	@Override
	public Expression getPercentExpression() {
		return percentExpression;
	}

	@Override
	public void setPercentExpression(final Expression expression) {
		Expression old = percentExpression;
		percentExpression = expression;
		firePropertyChange(Properties.PERCENT_EXPRESSION, old, expression);
	}

	@Override
	public Expression getLabelExpression() {
		return labelExpression;
	}

	@Override
	public void setLabelExpression(final Expression expression) {
		Expression old = labelExpression;
		labelExpression = expression;
		firePropertyChange(Properties.LABEL_EXPRESSION, old, expression);
	}
}
