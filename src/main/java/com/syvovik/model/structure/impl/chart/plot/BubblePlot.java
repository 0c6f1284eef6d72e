package com.syvovik.model.structure.impl.chart.plot;

/**
 * A bubble plot (JasperReports' bubblePlot).
 */
public class BubblePlot extends AxisPlot {

	public BubblePlot() {
		super(DomainKind.X);
	}
}
