package com.syvovik.model.structure.impl;

import com.syvovik.model.expressions.Expression;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.link.HyperlinkParameter;

/** A hyperlink parameter (JRXML {@code <hyperlinkParameter>}): a name and a value expression. */
public class HyperlinkParameterImpl extends HyperlinkParameter {

	private String name;

	private JasperExpression expression;

	public HyperlinkParameterImpl() {
	}

	public HyperlinkParameterImpl(final String name, final JasperExpression expression) {
		this.name = name;
		this.expression = expression;
	}

	@Override
	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	@Override
	public JasperExpression getExpression() {
		return expression;
	}

	/** Sets the value expression; a plain expression is taken by its text. */
	public void setExpression(final Expression expression) {
		this.expression = expression == null || expression instanceof JasperExpression ? (JasperExpression) expression
				: JasperExpression.create(expression.getText());
	}
}
