package com.syvovik.model.structure.impl;

import com.syvovik.model.data.IDataSet;
import com.syvovik.model.structure.IdentifierCollection;
import com.syvovik.model.structure.Variable;

/** A variable of a subdataset: a variable that knows the data set it belongs to. */
public class SubdatasetVariableImpl extends Variable {

	private final IDataSet dataSet;

	public SubdatasetVariableImpl(final IdentifierCollection<?> collection, final String name, final IDataSet dataSet) {
		super(collection, name);
		this.dataSet = dataSet;
	}

	public IDataSet getDataSet() {
		return dataSet;
	}
}
