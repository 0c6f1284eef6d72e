package com.syvovik.model.structure.impl.chart.plot;

import com.syvovik.model.structure.chart.plot.ILinePlot;

/**
 * A time series plot (JasperReports' timeSeriesPlot); it draws lines and shapes as a line plot does.
 */
public class TimeSeriesPlot extends AxisPlot implements ILinePlot {

	private Boolean showLines;

	private Boolean showShapes;

	public TimeSeriesPlot() {
		super(DomainKind.TIME);
	}

	@Override
	public Boolean getShowLines() {
		return showLines;
	}

	@Override
	public void setShowLines(final Boolean showLines) {
		Boolean old = this.showLines;
		this.showLines = showLines;
		firePropertyChange(ILinePlot.Properties.SHOW_LINES, old, showLines);
	}

	@Override
	public Boolean getShowShapes() {
		return showShapes;
	}

	@Override
	public void setShowShapes(final Boolean showShapes) {
		Boolean old = this.showShapes;
		this.showShapes = showShapes;
		firePropertyChange(ILinePlot.Properties.SHOW_SHAPES, old, showShapes);
	}
}
