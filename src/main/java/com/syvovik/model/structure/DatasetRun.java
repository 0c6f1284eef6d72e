package com.syvovik.model.structure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A run of a sub dataset (JRXML {@code <datasetRun>}): the dataset's name and the parameters passed to it. */
public class DatasetRun {

	private String datasetName;

	private final List<IParameterElement> parameters = new ArrayList<IParameterElement>();

	public DatasetRun() {
	}

	public DatasetRun(final String datasetName) {
		this.datasetName = datasetName;
	}

	public String getDatasetName() {
		return datasetName;
	}

	public void setDatasetName(final String datasetName) {
		this.datasetName = datasetName;
	}

	public List<IParameterElement> getParameters() {
		return Collections.unmodifiableList(parameters);
	}

	/** The parameters passed. */
	public List<IParameterElement> getIdentifiers() {
		return getParameters();
	}

	/** Adds a parameter; one of the same name is replaced. */
	public void addParameter(final IParameterElement parameter) {
		removeParameter(parameter.getName());
		parameters.add(parameter);
	}

	/** Removes the parameter of the given name and returns it; null if there is none. */
	public IParameterElement removeParameter(final String name) {
		for (IParameterElement parameter : parameters) {
			if (parameter.getName() != null && parameter.getName().equals(name)) {
				parameters.remove(parameter);
				return parameter;
			}
		}
		return null;
	}

	private com.syvovik.model.expressions.Expression dataSourceExpression;

	private com.syvovik.model.expressions.Expression connectionExpression;

	/** The data source the dataset is filled from; null when it is filled through a connection (or not at all). */
	public com.syvovik.model.expressions.Expression getDataSourceExpression() {
		return dataSourceExpression;
	}

	public void setDataSourceExpression(final com.syvovik.model.expressions.Expression expression) {
		this.dataSourceExpression = expression;
	}

	/** The connection the dataset's query runs on; null when it is filled from a data source. */
	public com.syvovik.model.expressions.Expression getConnectionExpression() {
		return connectionExpression;
	}

	public void setConnectionExpression(final com.syvovik.model.expressions.Expression expression) {
		this.connectionExpression = expression;
	}
}
