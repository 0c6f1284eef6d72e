/*
 * Adapts a text field to the expression accessor interface, reading and writing the field's
 * expression directly, so a set takes effect on the field at once.
 */
package com.syvovik.core.gui;

import com.syvovik.core.ExpressionAccessor;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.basic.TextField;

public final class TextFieldExpressionHolder implements ExpressionAccessor
{
	private final TextField field;

	public TextFieldExpressionHolder(TextField field)
	{
		this.field = field;
	}

	/** {@inheritDoc} */
	@Override
	public Expression getExpression()
	{
		return field.getExpression();
	}

	/** {@inheritDoc} */
	@Override
	public void setExpression(Expression expression)
	{
		field.setExpression(expression);
	}
}
