/*
 * A bubble series that keeps x, y and z expressions and a series expression in the base map under
 * Properties constants. It extends AbstractSeries directly, so unlike the other series it has no
 * label expression. Each setter fires a change named by its constant.
 */
package com.syvovik.model.structure.impl.chart.dataset.series;

import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.chart.dataset.series.IXYZSeries;

/**
 * A series of an xyz (bubble) chart (JasperReports' xyzSeries).
 */
public class XYZSeries extends AbstractSeries implements IXYZSeries {

	public XYZSeries() {
		// Only the series constant is passed, since this series has no label.
		super(Properties.SERIES_EXPRESSION);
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

	@Override
	public Expression getZExpression() {
		return getExpression(Properties.Z_EXPRESSION);
	}

	@Override
	public void setZExpression(final Expression expression) {
		setExpression(Properties.Z_EXPRESSION, expression);
	}
}
