package com.syvovik.model.structure.impl;

import com.syvovik.model.expressions.Expression;

/**
 * A conditional style (JRXML {@code <conditionalStyle>}): belongs to a style and, when its condition expression is
 * true at fill time, overrides the properties it sets. The properties it does not set are those of its style.
 */
public class ConditionalStyle extends Style {

	private Expression conditionExpression;

	private Style parentStyle;

	public ConditionalStyle() {
	}

	public ConditionalStyle(final Expression conditionExpression) {
		this.conditionExpression = conditionExpression;
	}

	public Expression getConditionExpression() {
		return conditionExpression;
	}

	public void setConditionExpression(final Expression expression) {
		Expression old = conditionExpression;
		conditionExpression = expression;
		firePropertyChange(Properties.CONDITION_EXPRESSION, old, expression);
	}

	public Expression getExpression() {
		return getConditionExpression();
	}

	public void setExpression(final Expression expression) {
		setConditionExpression(expression);
	}

	/** The style this conditional style belongs to. */
	public Style getParentStyle() {
		return parentStyle;
	}

	void setParentStyle(final Style style) {
		parentStyle = style;
	}

	/** A conditional style inherits what it does not set from the style it belongs to. */
	@Override
	public Style getParent() {
		return parentStyle;
	}

	@Override
	public void setParent(final Style parent) {
		throw new UnsupportedOperationException("A conditional style inherits from the style it belongs to");
	}
}
