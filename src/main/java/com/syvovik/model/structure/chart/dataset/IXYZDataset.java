package com.syvovik.model.structure.chart.dataset;

import com.syvovik.model.structure.IListContainer;
import com.syvovik.model.structure.chart.dataset.series.IXYZSeries;

/**
 * An xyz dataset: its xyz series.
 */
public interface IXYZDataset extends IChartDataset {

	/**
	 * The series, typed as the caller needs ({@link IXYZSeries} or its implementation); the list also tells its
	 * listeners of the changes of its series.
	 */
	<S extends IXYZSeries> IListContainer<S> getSeriesList();
}
