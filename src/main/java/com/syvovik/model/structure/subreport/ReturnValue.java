package com.syvovik.model.structure.subreport;

/**
 * A value a subreport returns to its master (JRXML {@code <returnValue>}): the subreport's variable, the master's
 * variable it goes to, and the calculation that combines them.
 */
public class ReturnValue {

	private String name;

	private String variable;

	private Calculation calculation = Calculation.NOTHING;

	private String value;

	/** The subreport's variable. */
	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	/** The master's variable. */
	public String getVariable() {
		return variable;
	}

	public void setVariable(final String variable) {
		this.variable = variable;
	}

	public Calculation getCalculation() {
		return calculation;
	}

	public void setCalculation(final Calculation calculation) {
		this.calculation = calculation;
	}

	/** The incrementer factory class (JRXML {@code incrementerFactoryClass}). */
	public String getValue() {
		return value;
	}

	public void setValue(final String value) {
		this.value = value;
	}
}
