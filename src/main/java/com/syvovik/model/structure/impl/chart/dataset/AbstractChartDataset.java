package com.syvovik.model.structure.impl.chart.dataset;

import com.syvovik.model.basic.AbstractPropertyElement;
import com.syvovik.model.structure.DatasetRun;
import com.syvovik.model.structure.ResetType;
import com.syvovik.model.structure.chart.dataset.IChartDataset;

/**
 * Base of the chart datasets: the dataset run that feeds the chart and when the chart's data start over.
 */
public abstract class AbstractChartDataset extends AbstractPropertyElement implements IChartDataset {

	private DatasetRun datasetRun;

	private ResetType resetType = ResetType.REPORT;

	@Override
	public DatasetRun getDatasetRun() {
		return datasetRun;
	}

	@Override
	public void setDatasetRun(final DatasetRun datasetRun) {
		DatasetRun old = this.datasetRun;
		this.datasetRun = datasetRun;
		firePropertyChange(Properties.DATASET_RUN, old, datasetRun);
	}

	@Override
	public ResetType getResetType() {
		return resetType;
	}

	@Override
	public void setResetType(final ResetType resetType) {
		ResetType old = this.resetType;
		this.resetType = resetType;
		firePropertyChange(Properties.RESET_TYPE, old, resetType);
	}
}
