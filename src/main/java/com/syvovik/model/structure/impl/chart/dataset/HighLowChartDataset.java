package com.syvovik.model.structure.impl.chart.dataset;

/**
 * A high-low dataset (JasperReports' highLowDataset): high-low and candlestick charts.
 */
public class HighLowChartDataset extends AbstractChartDataset {
}
