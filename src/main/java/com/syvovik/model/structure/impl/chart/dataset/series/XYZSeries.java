package com.syvovik.model.structure.impl.chart.dataset.series;

import com.syvovik.model.basic.AbstractPropertyElement;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.chart.dataset.series.IXYZSeries;

/**
 * A series of an xyz (bubble) chart (JasperReports' xyzSeries).
 */
public class XYZSeries extends AbstractPropertyElement implements IXYZSeries {

	private Expression seriesExpression;

	private Expression xExpression;

	private Expression yExpression;

	private Expression zExpression;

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
	public Expression getXExpression() {
		return xExpression;
	}

	@Override
	public void setXExpression(final Expression expression) {
		Expression old = xExpression;
		xExpression = expression;
		firePropertyChange(Properties.X_EXPRESSION, old, expression);
	}

	@Override
	public Expression getYExpression() {
		return yExpression;
	}

	@Override
	public void setYExpression(final Expression expression) {
		Expression old = yExpression;
		yExpression = expression;
		firePropertyChange(Properties.Y_EXPRESSION, old, expression);
	}

	@Override
	public Expression getZExpression() {
		return zExpression;
	}

	@Override
	public void setZExpression(final Expression expression) {
		Expression old = zExpression;
		zExpression = expression;
		firePropertyChange(Properties.Z_EXPRESSION, old, expression);
	}
}
