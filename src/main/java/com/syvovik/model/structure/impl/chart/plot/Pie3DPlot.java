package com.syvovik.model.structure.impl.chart.plot;

/**
 * A 3D pie plot (JasperReports' pie3DPlot).
 */
public class Pie3DPlot extends PiePlot {
}
