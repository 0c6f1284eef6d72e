package com.syvovik.model.structure.impl.chart.dataset.series;

import com.syvovik.model.expressions.Expression;

/**
 * Base of the chart series that also have a label expression (all but the xyz series).
 */
public abstract class LabelledSeries extends AbstractSeries {

	private final Enum<?> labelProperty;

	protected LabelledSeries(final Enum<?> seriesProperty, final Enum<?> labelProperty) {
		super(seriesProperty);
		this.labelProperty = labelProperty;
	}

	/** The label of each item; null for the default label. */
	public Expression getLabelExpression() {
		return getExpression(labelProperty);
	}

	public void setLabelExpression(final Expression expression) {
		setExpression(labelProperty, expression);
	}
}
