package com.syvovik.model.structure.chart.format;

/**
 * The time axis of a time series, high-low or candlestick plot.
 */
public interface ITimeAxisFormat {

	IChartAxis getAxis();
}
