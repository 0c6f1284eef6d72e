package com.syvovik.model.structure.impl.chart.dataset.series;

import com.syvovik.model.expressions.Expression;

/**
 * A series of a pie chart (JasperReports' pieSeries): its series expression gives the key of each section.
 */
public class PieSeries extends LabelledSeries {

	public enum Properties {
		SERIES_EXPRESSION, VALUE_EXPRESSION, LABEL_EXPRESSION
	}

	public PieSeries() {
		super(Properties.SERIES_EXPRESSION, Properties.LABEL_EXPRESSION);
	}

	/** The value of each section. */
	public Expression getValueExpression() {
		return getExpression(Properties.VALUE_EXPRESSION);
	}

	public void setValueExpression(final Expression expression) {
		setExpression(Properties.VALUE_EXPRESSION, expression);
	}
}
