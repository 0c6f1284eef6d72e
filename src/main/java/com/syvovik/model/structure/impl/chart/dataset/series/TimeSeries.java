package com.syvovik.model.structure.impl.chart.dataset.series;

import com.syvovik.model.basic.AbstractPropertyElement;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.chart.dataset.series.ITimeSeries;

/**
 * A series of a time series chart (JasperReports' timeSeries).
 */
public class TimeSeries extends AbstractPropertyElement implements ITimeSeries {

	private Expression seriesExpression;

	private Expression timePeriodExpression;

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
	public Expression getTimePeriodExpression() {
		return timePeriodExpression;
	}

	@Override
	public void setTimePeriodExpression(final Expression expression) {
		Expression old = timePeriodExpression;
		timePeriodExpression = expression;
		firePropertyChange(Properties.TIME_PERIOD_EXPRESSION, old, expression);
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
