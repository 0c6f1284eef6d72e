package com.syvovik.model.data;

/**
 * Told when the data sources of a registry, or its current one, change.
 */
public interface IDataSourceRegistryListener {

	void onRegistryChanged();

	/** Called by the registry; hands on to {@link #onRegistryChanged()}. */
	default void registryChanged() {
		onRegistryChanged();
	}
}
