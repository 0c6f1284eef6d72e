package com.syvovik.model.structure.impl.chart.dataset;

import com.syvovik.model.structure.IListContainer;
import com.syvovik.model.structure.chart.dataset.ITimePeriodDataset;
import com.syvovik.model.structure.chart.dataset.series.ITimePeriodSeries;
import com.syvovik.model.structure.impl.chart.ChartList;

/**
 * A time period dataset (JasperReports' timePeriodDataset), which an xy bar chart may read.
 */
public class TimePeriodChartDataset extends AbstractChartDataset implements ITimePeriodDataset {

	private final ChartList<ITimePeriodSeries> series = new ChartList<ITimePeriodSeries>();

	@Override
	public IListContainer<ITimePeriodSeries> getSeries() {
		return series;
	}
}
