package com.syvovik.model.query;

import com.syvovik.model.newds.DatasourceException;

import java.util.Map;

/**
 * A query run against a data model: each kind of data source supplies its own, and {@link #execute} yields the rows
 * the report is filled with.
 */
public abstract class RJQuery {

	/**
	 * Runs the query.
	 *
	 * @param dataModel the data the query reads (what it is depends on the kind of query)
	 * @param parameters the values of the report parameters, by name
	 * @return the rows found
	 */
	public abstract RJQueryData execute(Object dataModel, Map<String, Object> parameters) throws DatasourceException;
}
