package com.syvovik.model.structure.chart.plot;

import com.syvovik.model.basic.IPropertyElement;

/**
 * The plot of a chart.
 */
public interface IChartPlot extends IPropertyElement {

	/**
	 * This plot seen as the given kind (for example {@link IItemsPlot} or an axis format of
	 * {@code chart.format}), or null when the plot has no such aspect.
	 */
	Object getAdapter(Class<?> adapter);
}
