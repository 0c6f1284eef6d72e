package com.syvovik.model.structure.impl.chart.plot;

/**
 * Base of the plots that draw lines and shapes (line, time series and scatter plots): whether they draw each, fired
 * under the properties of the plot's interface.
 */
public abstract class LinesAndShapesPlot extends AxisPlot {

	private final Enum<?> showLinesProperty;

	private final Enum<?> showShapesProperty;

	private Boolean showLines;

	private Boolean showShapes;

	protected LinesAndShapesPlot(final DomainKind domainKind, final Enum<?> showLinesProperty,
			final Enum<?> showShapesProperty) {
		super(domainKind);
		this.showLinesProperty = showLinesProperty;
		this.showShapesProperty = showShapesProperty;
	}

	public Boolean getShowLines() {
		return showLines;
	}

	public void setShowLines(final Boolean showLines) {
		Boolean old = this.showLines;
		this.showLines = showLines;
		firePropertyChange(showLinesProperty, old, showLines);
	}

	public Boolean getShowShapes() {
		return showShapes;
	}

	public void setShowShapes(final Boolean showShapes) {
		Boolean old = this.showShapes;
		this.showShapes = showShapes;
		firePropertyChange(showShapesProperty, old, showShapes);
	}
}
