package com.syvovik.model.data;

import com.syvovik.model.basic.IPropertyElement;
import com.syvovik.model.data.impl.ResourceBundleSupport;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.IdentifierCollections;
import com.syvovik.model.structure.ReportTemplate;

import java.util.List;
import java.util.Map;

/**
 * A data set of a report (the main one, or a JRXML {@code <subDataset>}): its query, its fields, parameters and
 * variables, how its rows are sorted, filtered and grouped, and its resource bundle.
 */
public interface IDataSet extends IPropertyElement, IdentifierCollections {

	/** The ids of a data set's properties. */
	enum Properties {
		DATASET_NAME, DESCRIPTION, VALUE, CATEGORY, QUERY, FILTER_EXPRESSION, RESOURCE_BUNDLE, SORT_FIELDS,
		SUB_DATASET_GROUPS
	}

	String getName();

	void setName(String name);

	String getDescription();

	void setDescription(String description);

	String getValue();

	void setValue(String value);

	String getCategory();

	void setCategory(String category);

	@Override
	ReportTemplate getTemplate();

	/** The query; never null. */
	IQuery getQuery();

	void setQuery(IQuery query);

	/** The expression a row must satisfy to be used; null when every row is. */
	Expression getFilterExpression();

	void setFilterExpression(Expression expression);

	/** The resource bundle and what to do with a missing key; never null. */
	ResourceBundleSupport getResourceBundle();

	void setResourceBundle(ResourceBundleSupport resourceBundle);

	/** The custom properties (JRXML {@code <property>}), by name; changed in place. */
	Map<String, String> getProperties();

	/** The sort fields, in order; changed through {@link #setSortFields}. */
	List<ISortField> getSortFields();

	void setSortFields(List<ISortField> sortFields);

	/** The groups, in order; changed through {@link #setSubDatasetGroups}. */
	List<ISubDatasetGroup> getSubDatasetGroups();

	void setSubDatasetGroups(List<ISubDatasetGroup> groups);

	ReportTemplate.Fields getFields();

	ReportTemplate.Parameters getParameters();

	@Override
	ReportTemplate.Variables getVariables();

	/** The data set that declares the parameters this one's expressions use: itself. */
	IDataSet getDeclarations();

	/** The data set that owns the fields this one's rows hold: itself. */
	IDataSet getOwner();

	/** Same as {@link #getOwner()}. */
	IDataSet getFieldSource();
}
