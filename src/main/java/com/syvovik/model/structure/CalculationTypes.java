package com.syvovik.model.structure;

/** The calculation of a variable (JRXML {@code calculation}). */
public enum CalculationTypes {

	NOTHING("Nothing"), COUNT("Count"), DISTINCT_COUNT("DistinctCount"), SUM("Sum"), AVERAGE("Average"),
	LOWEST("Lowest"), HIGHEST("Highest"), STANDARD_DEVIATION("StandardDeviation"), VARIANCE("Variance"),
	SYSTEM("System"), FIRST("First");

	private final String caption;

	CalculationTypes(final String caption) {
		this.caption = caption;
	}

	/** The JRXML value, shown to the user. */
	public String getCaption() {
		return caption;
	}
}
