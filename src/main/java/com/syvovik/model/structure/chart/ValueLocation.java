package com.syvovik.model.structure.chart;

/**
 * Where a thermometer shows its value (JasperReports' {@code ValueLocationEnum}); {@link #DEFAULT} leaves it unset.
 */
public enum ValueLocation {

	/**
	 * DEFAULT leaves the location unset and is distinct from NONE.
	 */
	DEFAULT, NONE, LEFT, RIGHT, BULB
}
