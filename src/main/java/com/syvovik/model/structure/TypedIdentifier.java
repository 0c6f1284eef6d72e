package com.syvovik.model.structure;

import com.syvovik.model.basic.AbstractPropertyElement;

/**
 * A named, typed identifier of a dataset that expressions refer to: a field, a parameter or a variable. It belongs to
 * an {@link IdentifierCollection}.
 */
public abstract class TypedIdentifier extends AbstractPropertyElement {

	/** The type of a variable. */
	public static final int VARIABLE = 1;

	/** The type of a parameter. */
	public static final int PARAMETER = 2;

	/** The type of a field. */
	public static final int FIELD = 4;

	/** The ids of an identifier's properties. */
	public enum Properties {
		NAME, VALUE_CLASS_NAME, DESCRIPTION
	}

	private final IdentifierCollection<?> collection;

	private String name;

	private String valueClassName = String.class.getName();

	private String description;

	private boolean systemDefined;

	protected TypedIdentifier(final IdentifierCollection<?> collection, final String name) {
		this.collection = collection;
		this.name = name;
	}

	/** {@link #VARIABLE}, {@link #PARAMETER} or {@link #FIELD}. */
	public abstract int getType();

	/** The identifier's type as a bit of a filter mask. */
	public int getFlags() {
		return getType();
	}

	public IdentifierCollection<?> getCollection() {
		return collection;
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		String old = this.name;
		this.name = name;
		firePropertyChange(Properties.NAME, old, name);
	}

	/** The name of the class of the identifier's values. */
	public String getValueClassName() {
		return valueClassName;
	}

	public String getClassName() {
		return valueClassName;
	}

	public void setValueClassName(final String valueClassName) {
		String old = this.valueClassName;
		this.valueClassName = valueClassName;
		firePropertyChange(Properties.VALUE_CLASS_NAME, old, valueClassName);
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(final String description) {
		String old = this.description;
		this.description = description;
		firePropertyChange(Properties.DESCRIPTION, old, description);
	}

	/** Whether JasperReports defines the identifier (REPORT_CONNECTION, PAGE_NUMBER...): the user cannot edit it. */
	public boolean isSystemDefined() {
		return systemDefined;
	}

	public void setSystemDefined(final boolean systemDefined) {
		this.systemDefined = systemDefined;
	}

	public boolean isBuiltin() {
		return systemDefined;
	}

	/** Whether the identifier is left out of the lists the user sees (a system-defined one). */
	public boolean isHidden() {
		return systemDefined;
	}

	@Override
	public String toString() {
		return name;
	}
}
