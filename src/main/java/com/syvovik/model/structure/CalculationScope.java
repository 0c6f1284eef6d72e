package com.syvovik.model.structure;

/**
 * The scope a variable's value is reset at (JRXML {@code resetType}/{@code resetGroup}): the report, a page, a column,
 * a group or none. The type is the JasperReports reset type code (1 none ... 5 group).
 */
public class CalculationScope extends VariableScope {

	public static final CalculationScope NO_INITIAL_EXPRESSION = new CalculationScope("None", 1);

	public static final CalculationScope DEFAULT = new CalculationScope("Report", 2);

	public static final CalculationScope PAGE = new CalculationScope("Page", 3);

	public static final CalculationScope COLUMN = new CalculationScope("Column", 4);

	public CalculationScope(final String name, final int type) {
		super(name, type);
	}

	@Override
	public boolean equals(final Object obj) {
		return obj instanceof CalculationScope && super.equals(obj);
	}
}
