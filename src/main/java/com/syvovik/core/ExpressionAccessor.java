package com.syvovik.core;

import com.syvovik.model.expressions.Expression;

/**
 * Reads and writes one expression of a model element, for the command that changes it.
 */
public interface ExpressionAccessor {

	Expression getExpression();

	void setExpression(Expression expression);
}
