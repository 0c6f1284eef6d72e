package com.syvovik.model.structure.impl;

import com.syvovik.model.expressions.Expression;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.IParameterElement;

/** A parameter passed to a data set run or a subreport: a parameter name and a value expression. */
public class ParameterElement implements IParameterElement {

	private String name;

	private JasperExpression expression;

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(final String name) {
		this.name = name;
	}

	@Override
	public Expression getExpression() {
		return expression;
	}

	@Override
	public void setExpression(final JasperExpression expression) {
		this.expression = expression;
	}
}
