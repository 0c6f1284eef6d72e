package com.syvovik.model.structure.link;

import com.syvovik.model.expressions.JasperExpression;

/** A parameter of a hyperlink (JRXML {@code <hyperlinkParameter>}): a name and a value expression. */
public class HyperlinkParameter {

	private String name;

	private JasperExpression expression;

	public HyperlinkParameter() {
	}

	public HyperlinkParameter(final String name, final JasperExpression expression) {
		this.name = name;
		this.expression = expression;
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public JasperExpression getExpression() {
		return expression;
	}

	public void setExpression(final JasperExpression expression) {
		this.expression = expression;
	}
}
