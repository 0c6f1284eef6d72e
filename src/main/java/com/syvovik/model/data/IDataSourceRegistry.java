package com.syvovik.model.data;

import com.syvovik.model.newds.DatasourceException;

import java.util.List;

/**
 * The data sources known to the workbench, and the current one reports are filled from. Every change is stored and
 * told to the listeners.
 */
public interface IDataSourceRegistry {

	/** Loads the stored data sources. */
	void initialize() throws DatasourceException;

	/** Stores the data sources. */
	void save() throws DatasourceException;

	List<IDataSource> getDataSources();

	void add(IDataSource dataSource) throws DatasourceException;

	void remove(IDataSource dataSource) throws DatasourceException;

	/** Whether no data source has the name yet (names are compared ignoring case). */
	boolean isNameAvailable(String name);

	IDataSource getCurrentDataSource();

	void setCurrentDataSource(IDataSource dataSource) throws DatasourceException;

	boolean isCurrentDataSource(IDataSource dataSource);

	void addListener(IDataSourceRegistryListener listener);

	default void addDataSource(final IDataSource dataSource) throws DatasourceException {
		add(dataSource);
	}

	default void removeDataSource(final IDataSource dataSource) throws DatasourceException {
		remove(dataSource);
	}

	/** The data source reports are filled from: the current one. */
	default IDataSource getActiveDataSource() {
		return getCurrentDataSource();
	}

	/** Chooses the current data source; choosing it again changes nothing (the toolbar's combo tells each refill). */
	default void setDataSource(final IDataSource dataSource) throws DatasourceException {
		if (!isCurrentDataSource(dataSource)) {
			setCurrentDataSource(dataSource);
		}
	}
}
