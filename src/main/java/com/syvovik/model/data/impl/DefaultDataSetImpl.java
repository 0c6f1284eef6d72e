package com.syvovik.model.data.impl;

import com.syvovik.model.basic.AbstractPropertyElement;
import com.syvovik.model.data.IDataSet;
import com.syvovik.model.data.IQuery;
import com.syvovik.model.data.ISortField;
import com.syvovik.model.data.ISubDatasetGroup;
import com.syvovik.model.expressions.Expression;
import com.syvovik.model.structure.ReportTemplate;
import com.syvovik.model.structure.ResourceMissingType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A data set of a report. A new one has an empty query, no filter, no sort fields or groups, no resource bundle (a
 * missing key gives null), and empty collections of fields, parameters and variables.
 */
public class DefaultDataSetImpl extends AbstractPropertyElement implements IDataSet {

	private ReportTemplate template;

	private String name;

	private String description = "";

	private String value = "";

	private String category;

	private IQuery query = new QueryImpl(this);

	private Expression filterExpression;

	private ResourceBundleSupport resourceBundle = new ResourceBundleSupport(null, ResourceMissingType.NULL);

	private final Map<String, String> properties = new LinkedHashMap<String, String>();

	private List<ISortField> sortFields = Collections.emptyList();

	private List<ISubDatasetGroup> subDatasetGroups = Collections.emptyList();

	private final ReportTemplate.Fields fields = new ReportTemplate.Fields(this);

	private final ReportTemplate.Parameters parameters = new ReportTemplate.Parameters(this);

	private final ReportTemplate.Variables variables = new ReportTemplate.Variables(this);

	private final ReportTemplate.Variables groups = new ReportTemplate.Variables(this);

	/**
	 * @param name the name of the data set
	 * @param template the report it belongs to; null for the main data set of a report not made yet (see
	 *            {@link #setTemplate})
	 */
	public DefaultDataSetImpl(final String name, final ReportTemplate template) {
		this.name = name;
		this.template = template;
	}

	@Override
	public ReportTemplate getTemplate() {
		return template;
	}

	/** Sets the report of a main data set, made before the report that takes it. */
	public void setTemplate(final ReportTemplate template) {
		this.template = template;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(final String name) {
		String oldName = this.name;
		this.name = name;
		firePropertyChange(Properties.DATASET_NAME, oldName, name);
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public void setDescription(final String description) {
		String oldDescription = this.description;
		this.description = description == null ? "" : description;
		firePropertyChange(Properties.DESCRIPTION, oldDescription, this.description);
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public void setValue(final String value) {
		String oldValue = this.value;
		this.value = value == null ? "" : value;
		firePropertyChange(Properties.VALUE, oldValue, this.value);
	}

	@Override
	public String getCategory() {
		return category;
	}

	@Override
	public void setCategory(final String category) {
		String oldCategory = this.category;
		this.category = category;
		firePropertyChange(Properties.CATEGORY, oldCategory, category);
	}

	@Override
	public IQuery getQuery() {
		return query;
	}

	/** Sets the query; null gives an empty one. */
	@Override
	public void setQuery(final IQuery query) {
		IQuery oldQuery = this.query;
		this.query = query == null ? new QueryImpl(this) : query;
		firePropertyChange(Properties.QUERY, oldQuery, this.query);
	}

	@Override
	public Expression getFilterExpression() {
		return filterExpression;
	}

	@Override
	public void setFilterExpression(final Expression expression) {
		Expression oldExpression = filterExpression;
		filterExpression = expression;
		firePropertyChange(Properties.FILTER_EXPRESSION, oldExpression, expression);
	}

	@Override
	public ResourceBundleSupport getResourceBundle() {
		return resourceBundle;
	}

	/** Sets the resource bundle; null gives none. */
	@Override
	public void setResourceBundle(final ResourceBundleSupport resourceBundle) {
		ResourceBundleSupport oldBundle = this.resourceBundle;
		this.resourceBundle = resourceBundle == null ? new ResourceBundleSupport(null, ResourceMissingType.NULL)
				: resourceBundle;
		firePropertyChange(Properties.RESOURCE_BUNDLE, oldBundle, this.resourceBundle);
	}

	@Override
	public Map<String, String> getProperties() {
		return properties;
	}

	@Override
	public List<ISortField> getSortFields() {
		return sortFields;
	}

	/** Replaces the sort fields by (a copy of) the given ones; the event carries the old and new lists. */
	@Override
	public void setSortFields(final List<ISortField> sortFields) {
		List<ISortField> oldSortFields = this.sortFields;
		this.sortFields = copy(sortFields);
		firePropertyChange(Properties.SORT_FIELDS, oldSortFields, this.sortFields);
	}

	@Override
	public List<ISubDatasetGroup> getSubDatasetGroups() {
		return subDatasetGroups;
	}

	/** Replaces the groups by (a copy of) the given ones; the event carries the old and new lists. */
	@Override
	public void setSubDatasetGroups(final List<ISubDatasetGroup> groups) {
		List<ISubDatasetGroup> oldGroups = subDatasetGroups;
		subDatasetGroups = copy(groups);
		firePropertyChange(Properties.SUB_DATASET_GROUPS, oldGroups, subDatasetGroups);
	}

	private static <T> List<T> copy(final List<T> list) {
		if (list == null || list.isEmpty()) {
			return Collections.emptyList();
		}
		return Collections.unmodifiableList(new ArrayList<T>(list));
	}

	@Override
	public ReportTemplate.Fields getFields() {
		return fields;
	}

	@Override
	public ReportTemplate.Parameters getParameters() {
		return parameters;
	}

	@Override
	public ReportTemplate.Variables getVariables() {
		return variables;
	}

	/** The groups' count variables. */
	@Override
	public ReportTemplate.Variables getGroups() {
		return groups;
	}

	/** The parameters: the values given to the data set from outside. */
	@Override
	public ReportTemplate.Parameters getReportingScope() {
		return parameters;
	}

	@Override
	public IDataSet getDeclarations() {
		return this;
	}

	@Override
	public IDataSet getOwner() {
		return this;
	}

	@Override
	public IDataSet getFieldSource() {
		return this;
	}

	@Override
	public String toString() {
		return name == null ? "" : name;
	}
}
