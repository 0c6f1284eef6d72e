package com.syvovik.model.structure.subreport;

/** How a value returned by a subreport is combined with the master's variable (JRXML {@code calculation}). */
public enum Calculation {

	NOTHING("Nothing"), COUNT("Count"), DISTINCT_COUNT("DistinctCount"), SUM("Sum"), AVERAGE("Average"),
	LOWEST("Lowest"), HIGHEST("Highest"), STANDARD_DEVIATION("StandardDeviation"), VARIANCE("Variance"),
	FIRST("First");

	private final String caption;

	Calculation(final String caption) {
		this.caption = caption;
	}

	/** The JRXML value, shown to the user. */
	public String getCaption() {
		return caption;
	}
}
