package com.syvovik.model.structure.impl.chart.plot;

import com.syvovik.model.structure.chart.plot.ILinePlot;

/**
 * A line plot (JasperReports' linePlot): line and xy line charts.
 */
public class LinePlot extends LinesAndShapesPlot implements ILinePlot {

	public LinePlot() {
		super(DomainKind.CATEGORY, ILinePlot.Properties.SHOW_LINES, ILinePlot.Properties.SHOW_SHAPES);
	}
}
