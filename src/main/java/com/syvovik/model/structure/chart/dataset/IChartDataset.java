package com.syvovik.model.structure.chart.dataset;

import com.syvovik.model.structure.IDatasetDefinition;

/**
 * The dataset of a chart: where its data come from (dataset run), when it resets and increments.
 */
public interface IChartDataset extends IDatasetDefinition {
}
