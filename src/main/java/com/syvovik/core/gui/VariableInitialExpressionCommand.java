/*
 * Keeps the variable that the superclass's new and old expressions belong to; applyExpression
 * writes whichever expression it receives as that variable's initial expression.
 */
package com.syvovik.core.gui;

import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.Variable;

class VariableInitialExpressionCommand extends ExpressionCommand {

	private final Variable variable;

	VariableInitialExpressionCommand(Expression newExpr, Expression oldExpr, Variable variable) {
		super(newExpr, oldExpr);
		this.variable = variable;
	}

	@Override
	protected void applyExpression(Expression expression) {
		variable.setInitialExpression(expression);
	}
}
