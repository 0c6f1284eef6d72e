package com.syvovik.model.data.impl;

import com.syvovik.model.data.ISubDatasetGroup;
import com.syvovik.model.expressions.Expression;

public class SubDatasetGroupImpl implements ISubDatasetGroup {

	private final String name;

	private final Expression expression;

	public SubDatasetGroupImpl(final String name, final Expression expression) {
		this.name = name;
		this.expression = expression;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Expression getExpression() {
		return expression;
	}

	@Override
	public String a() {
		return name == null ? "" : name;
	}

	@Override
	public String b() {
		return expression == null || expression.getText() == null ? "" : expression.getText();
	}

	@Override
	public String toString() {
		return a();
	}
}
