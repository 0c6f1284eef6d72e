package com.syvovik.model.structure.impl.chart.plot;

import com.syvovik.model.structure.chart.plot.ILinePlot;

/**
 * A line plot (JasperReports' linePlot): line and xy line charts.
 */
public class LinePlot extends AxisPlot implements ILinePlot {

	private Boolean showLines;

	private Boolean showShapes;

	public LinePlot() {
		super(DomainKind.CATEGORY);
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
