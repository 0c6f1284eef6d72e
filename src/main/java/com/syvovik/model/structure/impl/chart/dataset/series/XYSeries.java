/*
 * An xy series that keeps x and y expressions next to the series and label expressions, each under
 * its Properties constant in the base map. A setter fires a change named by that constant, with
 * the old and new values.
 */
package com.syvovik.model.structure.impl.chart.dataset.series;

import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.chart.dataset.series.IXYSeries;

/**
 * A series of an xy chart (JasperReports' xySeries).
 */
public class XYSeries extends LabelledSeries implements IXYSeries {

	public XYSeries() {
		super(Properties.SERIES_EXPRESSION, Properties.LABEL_EXPRESSION);
	}

	@Override
	public Expression getXExpression() {
		return getExpression(Properties.X_EXPRESSION);
	}

	@Override
	public void setXExpression(final Expression expression) {
		setExpression(Properties.X_EXPRESSION, expression);
	}

	@Override
	public Expression getYExpression() {
		return getExpression(Properties.Y_EXPRESSION);
	}

	@Override
	public void setYExpression(final Expression expression) {
		setExpression(Properties.Y_EXPRESSION, expression);
	}
}
