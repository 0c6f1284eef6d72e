package com.syvovik.model.structure.chart.format;

/**
 * The y axis of a scatter or bubble plot.
 */
public interface IYAxisFormat {

	IChartAxis getAxis();

	IYAxis getYAxis();
}
