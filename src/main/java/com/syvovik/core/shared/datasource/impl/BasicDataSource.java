package com.syvovik.core.shared.datasource.impl;

import com.syvovik.model.data.IDataSource;
import com.syvovik.model.data.IDataSourceRegistry;

/**
 * What every data source of the helpers of this package has: a name, a description, the label of its helper (which
 * is also its type), and the registry it belongs to.
 */
public abstract class BasicDataSource implements IDataSource {

	private final String helperLabel;

	private String name;

	private String description;

	private IDataSourceRegistry registry;

	protected BasicDataSource(final String helperLabel) {
		this.helperLabel = helperLabel;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(final String name) {
		this.name = name;
	}

	@Override
	public String getDescription() {
		return description == null ? "" : description;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	/** The label of the helper: the registry and the dialogs find the helper of a data source by its type. */
	@Override
	public String getType() {
		return helperLabel;
	}

	@Override
	public String getHelperLabel() {
		return helperLabel;
	}

	@Override
	public void attachRegistry(final IDataSourceRegistry registry) {
		this.registry = registry;
	}

	@Override
	public void detachRegistry(final IDataSourceRegistry registry) {
		if (this.registry == registry) {
			this.registry = null;
		}
	}

	/** The registry the data source belongs to, null when it is in none. */
	public IDataSourceRegistry getRegistry() {
		return registry;
	}

	@Override
	public String toString() {
		return name;
	}
}
