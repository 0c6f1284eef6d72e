package com.syvovik.model.structure;

import java.util.Objects;

/**
 * The scope at which a variable's value is incremented (JRXML {@code incrementType}/{@code incrementGroup}). The type is
 * the JasperReports increment type code (1 none ... 5 group).
 */
public class IncrementScope {

	public static final IncrementScope DEFAULT = new IncrementScope("None", 1);

	public static final IncrementScope REPORT = new IncrementScope("Report", 2);

	public static final IncrementScope PAGE = new IncrementScope("Page", 3);

	public static final IncrementScope COLUMN = new IncrementScope("Column", 4);

	private final String name;

	private final int type;

	public IncrementScope(final String name, final int type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	@Override
	public boolean equals(final Object obj) {
		return obj instanceof IncrementScope && ((IncrementScope) obj).type == type
				&& Objects.equals(((IncrementScope) obj).name, name);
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
