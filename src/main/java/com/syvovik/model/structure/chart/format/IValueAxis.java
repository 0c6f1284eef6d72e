package com.syvovik.model.structure.chart.format;

/**
 * The value (range) axis of a plot (its label expression fires {@link IChartAxis.Properties#LABEL_EXPRESSION}).
 */
public interface IValueAxis extends IChartAxis {
}
