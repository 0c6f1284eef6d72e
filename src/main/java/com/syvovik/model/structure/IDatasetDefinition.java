package com.syvovik.model.structure;

import com.syvovik.model.basic.IPropertyElement;

/** The data of a chart or crosstab (JRXML {@code <dataset>}): its dataset run and when it resets. */
public interface IDatasetDefinition extends IPropertyElement {

	/** The ids of the properties. */
	enum Properties {
		DATASET_RUN, RESET_TYPE, INCREMENT_TYPE, INCREMENT_WHEN_EXPRESSION
	}

	/** The run of a sub dataset that gives the data; null for the report's main dataset. */
	DatasetRun getDatasetRun();

	void setDatasetRun(DatasetRun datasetRun);

	ResetType getResetType();

	void setResetType(ResetType resetType);

	/** When the dataset's values are taken in (JRXML {@code incrementType}). */
	IncrementScope getIncrementScope();

	void setIncrementScope(IncrementScope incrementScope);

	/** The condition under which a row is taken in; null takes in every row. */
	com.syvovik.model.expressions.Expression getIncrementWhenExpression();

	void setIncrementWhenExpression(com.syvovik.model.expressions.Expression expression);
}
