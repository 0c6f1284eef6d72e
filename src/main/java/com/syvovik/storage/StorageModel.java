package com.syvovik.storage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The storage of the user's reports: a tree of report locations (directories of the local file system), their
 * folders and their files. Its listeners learn of the folders and reports created, renamed and deleted through it.
 */
public class StorageModel {

	private final List<PropertiesTarget> targets;
	private final FileNode root;
	private final List<StorageModelListener> listeners = new CopyOnWriteArrayList<StorageModelListener>();

	public StorageModel(final File... locations) {
		final List<PropertiesTarget> list = new ArrayList<PropertiesTarget>();
		for (final File location : locations) {
			final PropertiesTarget target = new PropertiesTarget(this, location);
			if (!list.contains(target)) {
				list.add(target);
			}
		}
		this.targets = Collections.unmodifiableList(list);
		this.root = new FileNode(list);
	}

	/** The report locations, in the order they were given. */
	public List<PropertiesTarget> getTargets() {
		return this.targets;
	}

	/** The group of all locations. */
	public FileNode getRoot() {
		return this.root;
	}

	/** The repository of the given id (see {@link RepositoryNode#getId()}). */
	public RepositoryNode findRepository(final String id) throws StorageException {
		for (final PropertiesTarget target : this.targets) {
			if (target.directory.getPath().equals(id)) {
				return target.getRepository();
			}
		}
		throw new StorageException("No report location " + id);
	}

	public void addStorageModelListener(final StorageModelListener listener) {
		if (!this.listeners.contains(listener)) {
			this.listeners.add(listener);
		}
	}

	public void removeStorageModelListener(final StorageModelListener listener) {
		this.listeners.remove(listener);
	}

	void fireElementChanged(final Entity element, final Folder parent) {
		for (final StorageModelListener listener : this.listeners) {
			PropertiesTarget.safely(() -> listener.onElementChanged(element, parent));
		}
	}

	void fireRefresh(final Entity entity) {
		for (final StorageModelListener listener : this.listeners) {
			PropertiesTarget.safely(() -> listener.onRefresh(entity));
		}
	}

	void fireChange(final Entity entity) {
		for (final StorageModelListener listener : this.listeners) {
			PropertiesTarget.safely(() -> listener.onChange(entity));
		}
	}
}
