package com.syvovik.model.structure.impl.chart.dataset.series;

import java.util.HashMap;
import java.util.Map;

import com.syvovik.model.basic.AbstractPropertyElement;
import com.syvovik.model.expressions.Expression;

/**
 * Base of the chart series: keeps the series' expressions, each under the constant of its property, and fires the
 * change of one to the listeners registered for that property. Every series has a series expression.
 */
public abstract class AbstractSeries extends AbstractPropertyElement {

	private final Enum<?> seriesProperty;

	private Map<Enum<?>, Expression> expressions = new HashMap<Enum<?>, Expression>();

	protected AbstractSeries(final Enum<?> seriesProperty) {
		this.seriesProperty = seriesProperty;
	}

	protected Expression getExpression(final Enum<?> property) {
		return expressions.get(property);
	}

	protected void setExpression(final Enum<?> property, final Expression expression) {
		Expression old = expressions.put(property, expression);
		firePropertyChange(property, old, expression);
	}

	public Expression getSeriesExpression() {
		return getExpression(seriesProperty);
	}

	public void setSeriesExpression(final Expression expression) {
		setExpression(seriesProperty, expression);
	}
}
