package com.syvovik.model.structure.impl.chart.plot;

/**
 * A high-low plot (JasperReports' highLowPlot).
 */
public class HighLowPlot extends AxisPlot {

	public HighLowPlot() {
		super(DomainKind.TIME);
	}
}
