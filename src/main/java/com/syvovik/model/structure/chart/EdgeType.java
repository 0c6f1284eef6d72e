package com.syvovik.model.structure.chart;

/**
 * Position of a chart title or legend (JasperReports' {@code EdgeEnum}); {@link #DEFAULT} leaves it unset.
 */
public enum EdgeType {

	DEFAULT, TOP, BOTTOM, LEFT, RIGHT
}
