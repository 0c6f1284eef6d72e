package com.syvovik.model.structure.impl.chart.dataset;

import com.syvovik.model.structure.IListContainer;
import com.syvovik.model.structure.impl.chart.ChartList;
import com.syvovik.model.structure.impl.chart.dataset.series.PieSeries;

/**
 * A pie dataset (JasperReports' pieDataset): pie and 3D pie charts.
 */
public class PieChartDataset extends AbstractChartDataset {

	private final ChartList<PieSeries> series = new ChartList<PieSeries>();

	public IListContainer<PieSeries> getSeriesList() {
		return series;
	}
}
