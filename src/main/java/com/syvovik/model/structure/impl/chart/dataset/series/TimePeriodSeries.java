package com.syvovik.model.structure.impl.chart.dataset.series;

import com.syvovik.model.basic.AbstractPropertyElement;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.chart.dataset.series.ITimePeriodSeries;

/**
 * A series of a time period chart (JasperReports' timePeriodSeries).
 */
public class TimePeriodSeries extends AbstractPropertyElement implements ITimePeriodSeries {

	private Expression seriesExpression;

	private Expression startDateExpression;

	private Expression endDateExpression;

	private Expression valueExpression;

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
	public Expression getValueExpression() {
		return valueExpression;
	}

	@Override
	public void setValueExpression(final Expression expression) {
		Expression old = valueExpression;
		valueExpression = expression;
		firePropertyChange(Properties.VALUE_EXPRESSION, old, expression);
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
