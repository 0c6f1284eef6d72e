/*
 * Keeps the bubble series in one ChartList of IXYZSeries and returns it retyped to whatever series
 * subtype the caller asks for.
 */
package com.syvovik.model.structure.impl.chart.dataset;

import com.syvovik.model.structure.IListContainer;
import com.syvovik.model.structure.chart.dataset.IXYZDataset;
import com.syvovik.model.structure.chart.dataset.series.IXYZSeries;
import com.syvovik.model.structure.impl.chart.ChartList;

/**
 * An xyz dataset (JasperReports' xyzDataset): bubble charts.
 */
public class XYZChartDataset extends AbstractChartDataset implements IXYZDataset {

	private final ChartList<IXYZSeries> series = new ChartList<IXYZSeries>();

	@Override
	@SuppressWarnings("unchecked")
	public <S extends IXYZSeries> IListContainer<S> getSeriesList() {
		// The caller chooses S, and the list is neither copied nor filtered, so its elements are
		// whatever was added to it.
		return (IListContainer<S>) (IListContainer<?>) series;
	}
}
