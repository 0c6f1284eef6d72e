/*
 * A time series that keeps a time period and a value expression next to the series and label
 * expressions, each under its Properties constant in the base map. Each setter fires a change
 * named by that constant.
 */
package com.syvovik.model.structure.impl.chart.dataset.series;

import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.chart.dataset.series.ITimeSeries;

/**
 * A series of a time series chart (JasperReports' timeSeries).
 */
public class TimeSeries extends LabelledSeries implements ITimeSeries {

	public TimeSeries() {
		// Gives the base classes the keys for the series and label expressions.
		super(Properties.SERIES_EXPRESSION, Properties.LABEL_EXPRESSION);
	}

	@Override
	public Expression getTimePeriodExpression() {
		return getExpression(Properties.TIME_PERIOD_EXPRESSION);
	}

	@Override
	public void setTimePeriodExpression(final Expression expression) {
		setExpression(Properties.TIME_PERIOD_EXPRESSION, expression);
	}

	@Override
	public Expression getValueExpression() {
		return getExpression(Properties.VALUE_EXPRESSION);
	}

	@Override
	public void setValueExpression(final Expression expression) {
		setExpression(Properties.VALUE_EXPRESSION, expression);
	}
}
