package com.syvovik.model.structure.impl.chart.dataset.series;

import com.syvovik.model.basic.AbstractPropertyElement;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.chart.dataset.series.IXYSeries;

/**
 * A series of an xy chart (JasperReports' xySeries).
 */
public class XYSeries extends AbstractPropertyElement implements IXYSeries {

	private Expression seriesExpression;

	private Expression xExpression;

	private Expression yExpression;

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
