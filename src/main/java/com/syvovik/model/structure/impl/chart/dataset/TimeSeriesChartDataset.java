/*
 * Keeps the time series of a chart in one ChartList. getSeriesList returns it as the
 * implementation type and getSeries as the ITimeSeries type.
 */
package com.syvovik.model.structure.impl.chart.dataset;

import com.syvovik.model.structure.IListContainer;
import com.syvovik.model.structure.chart.dataset.ITimeSeriesDataset;
import com.syvovik.model.structure.chart.dataset.series.ITimeSeries;
import com.syvovik.model.structure.impl.chart.ChartList;
import com.syvovik.model.structure.impl.chart.dataset.series.TimeSeries;

/**
 * A time series dataset (JasperReports' timeSeriesDataset).
 */
public class TimeSeriesChartDataset extends AbstractChartDataset implements ITimeSeriesDataset {

	private final ChartList<TimeSeries> series = new ChartList<TimeSeries>();

	/** The series, as their implementation. */
	public IListContainer<TimeSeries> getSeriesList() {
		return series;
	}

	@Override
	@SuppressWarnings("unchecked")
	public IListContainer<ITimeSeries> getSeries() {
		// Retypes the same list without copying it, so series added through getSeriesList appear
		// here.
		return (IListContainer<ITimeSeries>) (IListContainer<?>) series;
	}
}
