package com.syvovik.model.structure.chart.format;

/**
 * The value axis of a plot.
 */
public interface IValueAxisFormat {

	IChartAxis getAxis();

	IValueAxis getValueAxis();
}
