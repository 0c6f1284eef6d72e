package com.syvovik.model.structure.chart.format;

/**
 * The x axis of a scatter or bubble plot.
 */
public interface IXAxisFormat {

	IChartAxis getAxis();

	IXAxis getXAxis();
}
