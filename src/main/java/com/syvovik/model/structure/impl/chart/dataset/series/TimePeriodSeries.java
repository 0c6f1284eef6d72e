/*
 * A time period series that keeps its start date, end date and value expressions, along with the
 * series and label expressions, in the base class's map under Properties constants. Each setter
 * fires a change under its constant with the old and new expression.
 */
package com.syvovik.model.structure.impl.chart.dataset.series;

import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.chart.dataset.series.ITimePeriodSeries;

/**
 * A series of a time period chart (JasperReports' timePeriodSeries).
 */
public class TimePeriodSeries extends LabelledSeries implements ITimePeriodSeries {

	public TimePeriodSeries() {
		// The series and label constants go to the base classes, which read and write those two
		// expressions under them.
		super(Properties.SERIES_EXPRESSION, Properties.LABEL_EXPRESSION);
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
	public Expression getValueExpression() {
		return getExpression(Properties.VALUE_EXPRESSION);
	}

	@Override
	public void setValueExpression(final Expression expression) {
		setExpression(Properties.VALUE_EXPRESSION, expression);
	}
}
