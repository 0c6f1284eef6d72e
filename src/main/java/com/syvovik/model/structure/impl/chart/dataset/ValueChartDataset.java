/*
 * Adds a single value expression to the shared dataset settings; its setter fires a property
 * change with the old and new expression.
 */
package com.syvovik.model.structure.impl.chart.dataset;

import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.chart.dataset.IValueDataset;

/**
 * A value dataset (JasperReports' valueDataset): meter and thermometer charts.
 */
public class ValueChartDataset extends AbstractChartDataset implements IValueDataset {

	private Expression valueExpression;

	@Override
	public Expression getValueExpression() {
		return valueExpression;
	}

	@Override
	public void setValueExpression(final Expression expression) {
		Expression old = valueExpression;
		valueExpression = expression;
		// Qualifies Properties with IValueDataset to pick that interface's VALUE_EXPRESSION
		// constant explicitly.
		firePropertyChange(IValueDataset.Properties.VALUE_EXPRESSION, old, expression);
	}
}
