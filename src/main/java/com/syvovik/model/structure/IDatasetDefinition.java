package com.syvovik.model.structure;

import com.syvovik.model.basic.IPropertyElement;

/** The data of a chart or crosstab (JRXML {@code <dataset>}): its dataset run and when it resets. */
public interface IDatasetDefinition extends IPropertyElement {

	/** The ids of the properties. */
	enum Properties {
		DATASET_RUN, RESET_TYPE
	}

	/** The run of a sub dataset that gives the data; null for the report's main dataset. */
	DatasetRun getDatasetRun();

	void setDatasetRun(DatasetRun datasetRun);

	ResetType getResetType();

	void setResetType(ResetType resetType);
}
