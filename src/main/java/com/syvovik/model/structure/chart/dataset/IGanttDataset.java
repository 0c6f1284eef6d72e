package com.syvovik.model.structure.chart.dataset;

import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.structure.IListContainer;
import com.syvovik.model.structure.chart.dataset.series.IGanttSeries;

/**
 * A gantt dataset: its gantt series.
 */
public interface IGanttDataset extends IChartDataset {

	/** The series; the list also tells its listeners of the changes of its series. */
	IListContainer<IGanttSeries> getSeries();

	/** The series list as the element whose events tell of series changes. */
	IPropertyElement getSeriesPropertyElement();
}
