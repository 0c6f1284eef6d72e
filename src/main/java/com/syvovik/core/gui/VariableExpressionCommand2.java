package com.syvovik.core.gui;

import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.Variable;

class VariableExpressionCommand2 extends ExpressionCommand {

	private final Variable variable;

	VariableExpressionCommand2(Expression newExpr, Expression oldExpr, Variable variable) {
		super(newExpr, oldExpr);
		this.variable = variable;
	}

	@Override
	protected void applyExpression(Expression expression) {
		variable.setInitialExpression(expression);
	}
}
