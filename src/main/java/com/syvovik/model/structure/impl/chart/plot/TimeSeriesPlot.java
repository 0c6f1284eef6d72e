package com.syvovik.model.structure.impl.chart.plot;

import com.syvovik.model.structure.chart.plot.ILinePlot;

/**
 * A time series plot (JasperReports' timeSeriesPlot); it draws lines and shapes as a line plot does.
 */
public class TimeSeriesPlot extends LinesAndShapesPlot implements ILinePlot {

	public TimeSeriesPlot() {
		super(DomainKind.TIME, ILinePlot.Properties.SHOW_LINES, ILinePlot.Properties.SHOW_SHAPES);
	}
}
