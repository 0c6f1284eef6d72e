package com.syvovik.model.structure.impl.chart.plot;

/**
 * An area plot (JasperReports' areaPlot): area, stacked area and xy area charts.
 */
public class AreaPlot extends AxisPlot {

	public AreaPlot() {
		super(DomainKind.CATEGORY);
	}
}
