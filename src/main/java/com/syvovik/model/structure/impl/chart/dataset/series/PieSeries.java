package com.syvovik.model.structure.impl.chart.dataset.series;

import com.syvovik.model.expressions.Expression;

/**
 * A series of a pie chart (JasperReports' pieSeries): its series expression gives the key of each section.
 */
public class PieSeries extends AbstractSeries {

	public enum Properties {
		SERIES_EXPRESSION, VALUE_EXPRESSION, LABEL_EXPRESSION
	}

	public Expression getSeriesExpression() {
		return getExpression(Properties.SERIES_EXPRESSION);
	}

	public void setSeriesExpression(final Expression expression) {
		setExpression(Properties.SERIES_EXPRESSION, expression);
	}

	/** The value of each section. */
	public Expression getValueExpression() {
		return getExpression(Properties.VALUE_EXPRESSION);
	}

	public void setValueExpression(final Expression expression) {
		setExpression(Properties.VALUE_EXPRESSION, expression);
	}

	/** The label of each section; null for the default label. */
	public Expression getLabelExpression() {
		return getExpression(Properties.LABEL_EXPRESSION);
	}

	public void setLabelExpression(final Expression expression) {
		setExpression(Properties.LABEL_EXPRESSION, expression);
	}
}
