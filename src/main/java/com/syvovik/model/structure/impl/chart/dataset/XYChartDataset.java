/*
 * Keeps the xy series in one ChartList and returns it either as the XYSeries list or, retyped, as
 * the IXYSeries list; both refer to the same object.
 */
package com.syvovik.model.structure.impl.chart.dataset;

import com.syvovik.model.structure.IListContainer;
import com.syvovik.model.structure.chart.dataset.IXYDataset;
import com.syvovik.model.structure.chart.dataset.series.IXYSeries;
import com.syvovik.model.structure.impl.chart.ChartList;
import com.syvovik.model.structure.impl.chart.dataset.series.XYSeries;

/**
 * An xy dataset (JasperReports' xyDataset): xy area, xy bar, xy line and scatter charts.
 */
public class XYChartDataset extends AbstractChartDataset implements IXYDataset {

	private final ChartList<XYSeries> series = new ChartList<XYSeries>();

	@Override
	public IListContainer<XYSeries> getSeriesList() {
		return series;
	}

	@Override
	@SuppressWarnings("unchecked")
	public IListContainer<IXYSeries> getSeries() {
		return (IListContainer<IXYSeries>) (IListContainer<?>) series;
	}
}
