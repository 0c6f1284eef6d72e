package com.syvovik.model.structure;

/**
 * The scope at which a variable's value is incremented (JRXML {@code incrementType}/{@code incrementGroup}). The type is
 * the JasperReports increment type code (1 none ... 5 group).
 */
public class IncrementScope extends VariableScope {

	public static final IncrementScope DEFAULT = new IncrementScope("None", 1);

	public static final IncrementScope REPORT = new IncrementScope("Report", 2);

	public static final IncrementScope PAGE = new IncrementScope("Page", 3);

	public static final IncrementScope COLUMN = new IncrementScope("Column", 4);

	public IncrementScope(final String name, final int type) {
		super(name, type);
	}

	@Override
	public boolean equals(final Object obj) {
		return obj instanceof IncrementScope && super.equals(obj);
	}
}
