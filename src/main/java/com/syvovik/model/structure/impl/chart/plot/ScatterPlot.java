/*
 * A lines-and-shapes plot over an X domain that reports its show-lines and show-shapes changes
 * under IScatterPlot's property keys.
 */
package com.syvovik.model.structure.impl.chart.plot;

import com.syvovik.model.structure.chart.plot.IScatterPlot;

/**
 * A scatter plot (JasperReports' scatterPlot).
 */
public class ScatterPlot extends LinesAndShapesPlot implements IScatterPlot {

	public ScatterPlot() {
		super(DomainKind.X, IScatterPlot.Properties.SHOW_LINES, IScatterPlot.Properties.SHOW_SHAPES);
	}
}
