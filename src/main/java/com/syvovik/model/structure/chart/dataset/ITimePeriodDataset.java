package com.syvovik.model.structure.chart.dataset;

import com.syvovik.model.structure.IListContainer;
import com.syvovik.model.structure.chart.dataset.series.ITimePeriodSeries;

/**
 * A time period dataset: its time period series.
 */
public interface ITimePeriodDataset extends IChartDataset {

	/** The series; the list also tells its listeners of the changes of its series. */
	IListContainer<ITimePeriodSeries> getSeries();
}
