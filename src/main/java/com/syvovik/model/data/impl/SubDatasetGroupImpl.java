/*
 * A group of a sub data set holding a name and a grouping expression, either of which may be null.
 * a() and b() turn them into non-null strings, and the setters change them in place.
 */
package com.syvovik.model.data.impl;

import com.syvovik.model.data.ISubDatasetGroup;
import com.syvovik.model.expressions.Expression;

public class SubDatasetGroupImpl implements ISubDatasetGroup {

	private String name;

	private Expression expression;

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
		// Gives "" when there is no expression or its text is null, otherwise the expression's
		// text.
		return expression == null || expression.getText() == null ? "" : expression.getText();
	}

	@Override
	public String toString() {
		// Built on a(), so an unnamed group prints as an empty string instead of "null".
		return a();
	}

	/** Renames the group (the group dialog edits a group in place). */
	public void setName(final String name) {
		this.name = name;
	}

	/** Sets the expression whose value groups the rows. */
	public void setExpression(final Expression expression) {
		this.expression = expression;
	}
}
