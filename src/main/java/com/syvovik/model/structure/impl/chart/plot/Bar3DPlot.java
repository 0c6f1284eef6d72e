package com.syvovik.model.structure.impl.chart.plot;

/**
 * A 3D bar plot (JasperReports' bar3DPlot): 3D bar and stacked 3D bar charts.
 */
public class Bar3DPlot extends BarsPlot {
}
