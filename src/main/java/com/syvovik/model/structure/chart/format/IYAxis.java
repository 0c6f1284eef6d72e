package com.syvovik.model.structure.chart.format;

/**
 * The y (range) axis of a plot (its label expression fires {@link IChartAxis.Properties#LABEL_EXPRESSION}).
 */
public interface IYAxis extends IChartAxis {
}
