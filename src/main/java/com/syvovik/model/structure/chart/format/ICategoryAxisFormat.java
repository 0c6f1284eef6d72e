package com.syvovik.model.structure.chart.format;

/**
 * The category axis of a category plot.
 */
public interface ICategoryAxisFormat {

	IChartAxis getAxis();
}
