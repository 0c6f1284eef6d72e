package com.syvovik.model.structure.impl;

import com.syvovik.model.basic.AbstractPropertyElement;
import com.syvovik.model.expressions.JasperExpression;
import com.syvovik.model.structure.IGroup;

/** A report group (JRXML {@code <group>}): a name and the expression whose change starts a new group. */
public class Group extends AbstractPropertyElement implements IGroup {

	/** The ids of a group's properties. */
	public enum Properties {
		NAME, EXPRESSION
	}

	private String name;

	private JasperExpression expression;

	/** A group on the given expression, named after the expression's text. */
	public Group(final JasperExpression expression) {
		this.expression = expression;
		this.name = nameOf(expression);
	}

	private static String nameOf(final JasperExpression expression) {
		String text = expression == null || expression.getText() == null ? "" : expression.getText();
		String name = text.replaceAll("[^A-Za-z0-9_]+", "_").replaceAll("^_+|_+$", "");
		return name.isEmpty() ? "Group" : name;
	}

	@Override
	public String getName() {
		return name;
	}

	public void setName(final String name) {
		String old = this.name;
		this.name = name;
		firePropertyChange(Properties.NAME, old, name);
	}

	public JasperExpression getExpression() {
		return expression;
	}

	public void setExpression(final JasperExpression expression) {
		JasperExpression old = this.expression;
		this.expression = expression;
		firePropertyChange(Properties.EXPRESSION, old, expression);
	}
}
