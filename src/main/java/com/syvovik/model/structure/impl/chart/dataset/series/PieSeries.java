package com.syvovik.model.structure.impl.chart.dataset.series;

import com.syvovik.model.basic.AbstractPropertyElement;
import com.syvovik.model.expressions.Expression;

/**
 * A series of a pie chart (JasperReports' pieSeries): its series expression gives the key of each section.
 */
public class PieSeries extends AbstractPropertyElement {

	public enum Properties {
		SERIES_EXPRESSION, VALUE_EXPRESSION, LABEL_EXPRESSION
	}

	private Expression seriesExpression;

	public Expression getSeriesExpression() {
		return seriesExpression;
	}

	public void setSeriesExpression(final Expression expression) {
		Expression old = seriesExpression;
		seriesExpression = expression;
		firePropertyChange(Properties.SERIES_EXPRESSION, old, expression);
	}

	private Expression valueExpression;

	private Expression labelExpression;

	/** The value of each section. */
	public Expression getValueExpression() {
		return valueExpression;
	}

	public void setValueExpression(final Expression expression) {
		Expression old = valueExpression;
		valueExpression = expression;
		firePropertyChange(Properties.VALUE_EXPRESSION, old, expression);
	}

	/** The label of each section; null for the default label. */
	public Expression getLabelExpression() {
		return labelExpression;
	}

	public void setLabelExpression(final Expression expression) {
		Expression old = labelExpression;
		labelExpression = expression;
		firePropertyChange(Properties.LABEL_EXPRESSION, old, expression);
	}
}
