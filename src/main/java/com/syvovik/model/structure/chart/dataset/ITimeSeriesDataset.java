package com.syvovik.model.structure.chart.dataset;

import com.syvovik.model.structure.IListContainer;
import com.syvovik.model.structure.chart.dataset.series.ITimeSeries;

/**
 * A time series dataset: its time series.
 */
public interface ITimeSeriesDataset extends IChartDataset {

	/** The series; the list also tells its listeners of the changes of its series. */
	IListContainer<ITimeSeries> getSeries();
}
