package com.syvovik.model.structure.chart.plot;

import com.syvovik.model.structure.chart.IItemLabel;

/**
 * A plot whose items carry labels (bar and pie plots).
 */
public interface IItemsPlot extends IChartPlot {

	IItemLabel getItemLabel();
}
