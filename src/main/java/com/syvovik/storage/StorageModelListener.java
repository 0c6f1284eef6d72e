package com.syvovik.storage;

/**
 * Listens to the changes in every location of a {@link StorageModel}.
 */
public interface StorageModelListener {

	/** The children of the parent folder changed inside the location whose root is the given element. */
	void onElementChanged(Entity element, Folder parent);

	/** A report inside the given folder changed on disk. */
	void onRefresh(Entity entity);

	/** The given folder itself changed (renamed): every path below it changed. */
	void onChange(Entity entity);
}
