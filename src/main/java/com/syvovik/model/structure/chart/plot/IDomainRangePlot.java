package com.syvovik.model.structure.chart.plot;

import com.syvovik.model.structure.chart.IDataRange;

/**
 * A plot with axes whose domain can be bounded by a minimum and a maximum expression.
 */
public interface IDomainRangePlot extends IChartPlot {

	IDataRange getDomainRange();
}
