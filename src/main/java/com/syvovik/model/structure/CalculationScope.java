package com.syvovik.model.structure;

import java.util.Objects;

/**
 * The scope a variable's value is reset at (JRXML {@code resetType}/{@code resetGroup}): the report, a page, a column,
 * a group or none. The type is the JasperReports reset type code (1 none ... 5 group).
 */
public class CalculationScope {

	public static final CalculationScope NO_INITIAL_EXPRESSION = new CalculationScope("None", 1);

	public static final CalculationScope DEFAULT = new CalculationScope("Report", 2);

	public static final CalculationScope PAGE = new CalculationScope("Page", 3);

	public static final CalculationScope COLUMN = new CalculationScope("Column", 4);

	private final String name;

	private final int type;

	public CalculationScope(final String name, final int type) {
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
		return obj instanceof CalculationScope && ((CalculationScope) obj).type == type
				&& Objects.equals(((CalculationScope) obj).name, name);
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
