package com.syvovik.core.gui;

import com.syvovik.model.structure.chart.IChart;
import com.syvovik.model.structure.chart.plot.IMeterPlot;

/**
 * Typed access to the plot of a chart.
 */
public final class ChartPlots {

	private ChartPlots() {
	}

	/**
	 * The meter plot of a meter chart.
	 *
	 * @throws IllegalArgumentException where the chart's plot is not a meter plot
	 */
	public static IMeterPlot requireMeterPlot(final IChart chart) {
		if (!(chart.getPlot() instanceof IMeterPlot)) {
			throw new IllegalArgumentException("not a meter chart: " + chart.getChartType());
		}
		return (IMeterPlot) chart.getPlot();
	}
}
