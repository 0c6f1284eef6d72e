/*
 * Holds the low and high expressions of a range. Each setter keeps the previous expression, stores
 * the new one and fires a property change that carries both values. setLow and setHigh only
 * forward to these setters, so both pairs of names raise the same events.
 */
package com.syvovik.model.structure.impl.chart;

import com.syvovik.model.basic.AbstractPropertyElement;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.chart.IDataRange;

/**
 * A value range given by a low and a high expression (JasperReports' dataRange).
 */
public class DataRange extends AbstractPropertyElement implements IDataRange {

	private Expression lowExpression;

	private Expression highExpression;

	@Override
	public Expression getLowExpression() {
		return lowExpression;
	}

	@Override
	public void setLowExpression(final Expression expression) {
		Expression old = lowExpression;
		lowExpression = expression;
		firePropertyChange(Properties.LOW_EXPRESSION, old, expression);
	}

	@Override
	public Expression getHighExpression() {
		return highExpression;
	}

	@Override
	public void setHighExpression(final Expression expression) {
		Expression old = highExpression;
		highExpression = expression;
		firePropertyChange(Properties.HIGH_EXPRESSION, old, expression);
	}

	/**
	 * Forwards to setLowExpression, so this alias fires the same LOW_EXPRESSION event and does not
	 * bypass it.
	 */
	@Override
	public void setLow(final Expression expression) {
		setLowExpression(expression);
	}

	@Override
	public void setHigh(final Expression expression) {
		setHighExpression(expression);
	}
}
