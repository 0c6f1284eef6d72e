package com.syvovik.model.structure.chart.plot;

/**
 * A scatter plot: whether it draws lines and shapes.
 */
public interface IScatterPlot extends IChartPlot {

	enum Properties {
		SHOW_LINES, SHOW_SHAPES
	}

	Boolean getShowLines();

	void setShowLines(Boolean showLines);

	Boolean getShowShapes();

	void setShowShapes(Boolean showShapes);
}
