package com.syvovik.core.gui;

import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.Variable;

/*
 * The Class VariableExpressionCommand.
 */
class VariableExpressionCommand extends ExpressionCommand {

	/** variable. */
	private final Variable variable;

	/*
	 * Instantiates a new variable expression command.
	 *
	 * @param newValue the {@link Expression}
	 *
	 * @param oldValue the old value
	 *
	 * @param variable the variable
	 */
	VariableExpressionCommand(final Expression newValue,
			final Expression oldValue, final Variable variable) {
		super(newValue, oldValue);
		this.variable = variable;
	}

	/**
	 * Apply expression.
	 *
	 * @param value the new expression
	 *
	 * @see com.syvovik.core.gui.ExpressionCommand#applyExpression(com.syvovik.model.expressions.Expression)
	 */
	@Override
	protected void applyExpression(final Expression value) {
		variable.a(value);
	}

}
