package com.syvovik.model.structure.impl.chart.dataset.series;

import com.syvovik.model.basic.AbstractPropertyElement;
import com.syvovik.model.expressions.Expression;

/**
 * A series of a pie chart (JasperReports' pieSeries): its series expression gives the key of each section.
 */
public class PieSeries extends AbstractPropertyElement {

	public enum Properties {
		SERIES_EXPRESSION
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
}
