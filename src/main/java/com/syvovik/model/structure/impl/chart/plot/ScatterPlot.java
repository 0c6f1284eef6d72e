package com.syvovik.model.structure.impl.chart.plot;

import com.syvovik.model.structure.chart.plot.IScatterPlot;

/**
 * A scatter plot (JasperReports' scatterPlot).
 */
public class ScatterPlot extends AxisPlot implements IScatterPlot {

	private Boolean showLines;

	private Boolean showShapes;

	public ScatterPlot() {
		super(DomainKind.X);
	}

	@Override
	public Boolean getShowLines() {
		return showLines;
	}

	@Override
	public void setShowLines(final Boolean showLines) {
		Boolean old = this.showLines;
		this.showLines = showLines;
		firePropertyChange(IScatterPlot.Properties.SHOW_LINES, old, showLines);
	}

	@Override
	public Boolean getShowShapes() {
		return showShapes;
	}

	@Override
	public void setShowShapes(final Boolean showShapes) {
		Boolean old = this.showShapes;
		this.showShapes = showShapes;
		firePropertyChange(IScatterPlot.Properties.SHOW_SHAPES, old, showShapes);
	}
}
