package com.syvovik.model.structure.chart.dataset;

import com.syvovik.model.structure.IListContainer;
import com.syvovik.model.structure.chart.dataset.series.ICategorySeries;

/**
 * A category dataset: its category series.
 */
public interface ICategoryDataset extends IChartDataset {

	/** The series; the list also tells its listeners of the changes of its series. */
	IListContainer<ICategorySeries> getSeries();
}
