/*
 * Keeps the gantt series in one ChartList. getSeriesList returns it as the implementation type,
 * getSeries as the interface type and getSeriesPropertyElement as a property element. All three
 * return the same object.
 */
package com.syvovik.model.structure.impl.chart.dataset;

import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.structure.IListContainer;
import com.syvovik.model.structure.chart.dataset.IGanttDataset;
import com.syvovik.model.structure.chart.dataset.series.IGanttSeries;
import com.syvovik.model.structure.impl.chart.ChartList;
import com.syvovik.model.structure.impl.chart.dataset.series.GanttSeries;

/**
 * A gantt dataset (JasperReports' ganttDataset).
 */
public class GanttChartDataset extends AbstractChartDataset implements IGanttDataset {

	private final ChartList<GanttSeries> series = new ChartList<GanttSeries>();

	/** The series, as their implementation. */
	public IListContainer<GanttSeries> getSeriesList() {
		return series;
	}

	@Override
	@SuppressWarnings("unchecked")
	public IListContainer<IGanttSeries> getSeries() {
		// Retyping a generic list needs the cast through IListContainer<?>; no copy is made.
		return (IListContainer<IGanttSeries>) (IListContainer<?>) series;
	}

	@Override
	public IPropertyElement getSeriesPropertyElement() {
		return series;
	}
}
