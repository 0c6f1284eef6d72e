package com.syvovik.model.structure.chart.format;

/**
 * The x (domain) axis of a plot (its label expression fires {@link IChartAxis.Properties#LABEL_EXPRESSION}).
 */
public interface IXAxis extends IChartAxis {
}
