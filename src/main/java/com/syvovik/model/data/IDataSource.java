package com.syvovik.model.data;

/**
 * A data source the reports are filled from (a database connection, a file, a bean collection...). Each kind is made,
 * stored and read back by the data-source helper whose label it names.
 */
public interface IDataSource {

	String getName();

	void setName(String name);

	String getDescription();

	/** The kind of data source, as the helpers name it. */
	String getType();

	/** The label of the helper that creates, saves and loads this data source. */
	String getHelperLabel();

	/** Called by the registry when the data source joins it. */
	void attachRegistry(IDataSourceRegistry registry);

	/** Called by the registry when the data source leaves it. */
	void detachRegistry(IDataSourceRegistry registry);
}
