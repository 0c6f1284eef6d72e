/*
 * Keeps the category series of a chart in one ChartList and exposes it two ways: as the
 * implementation class for code that builds series, and as the interface type for code that only
 * reads them.
 */
package com.syvovik.model.structure.impl.chart.dataset;

import com.syvovik.model.structure.IListContainer;
import com.syvovik.model.structure.chart.dataset.ICategoryDataset;
import com.syvovik.model.structure.chart.dataset.series.ICategorySeries;
import com.syvovik.model.structure.impl.chart.ChartList;
import com.syvovik.model.structure.impl.chart.dataset.series.CategorySeries;

/**
 * A category dataset (JasperReports' categoryDataset): area, bar, line and stacked charts.
 */
public class CategoryChartDataset extends AbstractChartDataset implements ICategoryDataset {

	private final ChartList<CategorySeries> series = new ChartList<CategorySeries>();

	/** The series, as their implementation. */
	public IListContainer<CategorySeries> getSeriesList() {
		return series;
	}

	@Override
	@SuppressWarnings("unchecked")
	public IListContainer<ICategorySeries> getSeries() {
		// The cast goes through a wildcard because generic types are not covariant. Both views are
		// the same list, so a series added through one appears in the other.
		return (IListContainer<ICategorySeries>) (IListContainer<?>) series;
	}
}
