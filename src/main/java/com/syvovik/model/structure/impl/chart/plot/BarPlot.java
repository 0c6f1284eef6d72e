package com.syvovik.model.structure.impl.chart.plot;

/**
 * A bar plot (JasperReports' barPlot): bar, stacked bar, xy bar and gantt charts.
 */
public class BarPlot extends BarsPlot {
}
