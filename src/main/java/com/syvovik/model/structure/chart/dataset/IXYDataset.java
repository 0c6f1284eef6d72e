package com.syvovik.model.structure.chart.dataset;

import com.syvovik.model.structure.IListContainer;
import com.syvovik.model.structure.chart.dataset.series.IXYSeries;

/**
 * An xy dataset: its xy series.
 */
public interface IXYDataset extends IChartDataset {

	/** The series; the list also tells its listeners of the changes of its series. */
	IListContainer<IXYSeries> getSeries();

	/** The same list as {@link #getSeries()}. */
	IListContainer<? extends IXYSeries> getSeriesList();
}
