package com.syvovik.model.structure;

import com.syvovik.model.expressions.Expression;

/**
 * A parameter of a dataset (JRXML {@code <parameter>}): its class, whether the user is asked for it when the report
 * runs, and its default value expression.
 */
public abstract class IReportParameter extends TypedIdentifier {

	/** The ids of a parameter's own properties. */
	public enum Properties {
		FOR_PROMPTING, NESTED_TYPE_NAME, DEFAULT_VALUE_EXPRESSION
	}

	private boolean forPrompting = true;

	private String nestedTypeName;

	private Expression defaultValueExpression;

	protected IReportParameter(final IdentifierCollection<?> collection, final String name) {
		super(collection, name);
	}

	@Override
	public int getType() {
		return PARAMETER;
	}

	/** The dataset the parameter belongs to. */
	public Object getParent() {
		return getCollection() == null ? null : getCollection().getOwner();
	}

	public void setTypeName(final String className) {
		setValueClassName(className);
	}

	public boolean isForPrompting() {
		return forPrompting;
	}

	public void setForPrompting(final boolean forPrompting) {
		boolean old = this.forPrompting;
		this.forPrompting = forPrompting;
		firePropertyChange(Properties.FOR_PROMPTING, Boolean.valueOf(old), Boolean.valueOf(forPrompting));
	}

	/** The class of the elements of a collection parameter. */
	public String getNestedTypeName() {
		return nestedTypeName;
	}

	public void setNestedTypeName(final String nestedTypeName) {
		String old = this.nestedTypeName;
		this.nestedTypeName = nestedTypeName;
		firePropertyChange(Properties.NESTED_TYPE_NAME, old, nestedTypeName);
	}

	public Expression getDefaultValueExpression() {
		return defaultValueExpression;
	}

	public void setDefaultValueExpression(final Expression expression) {
		Expression old = this.defaultValueExpression;
		this.defaultValueExpression = expression;
		firePropertyChange(Properties.DEFAULT_VALUE_EXPRESSION, old, expression);
	}

	public boolean isBuiltIn() {
		return isBuiltin();
	}

	public boolean isSystemParameter() {
		return isSystemDefined();
	}
}
