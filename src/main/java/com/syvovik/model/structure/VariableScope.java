package com.syvovik.model.structure;

import java.util.Objects;

/**
 * Base of the scopes of a variable (reset and increment): a name shown and the JasperReports type code. Two scopes are
 * equal when they are of the same kind, name and type.
 */
public abstract class VariableScope {

	private final String name;

	private final int type;

	protected VariableScope(final String name, final int type) {
		this.name = name;
		this.type = type;
	}

	/** The name shown (the group's name for a group scope). */
	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	@Override
	public boolean equals(final Object obj) {
		return obj instanceof VariableScope && ((VariableScope) obj).type == type
				&& Objects.equals(((VariableScope) obj).name, name);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(name) * 31 + type;
	}

	@Override
	public String toString() {
		return name;
	}
}
