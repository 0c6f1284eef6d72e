package com.syvovik.storage;

import java.util.Collection;

/**
 * The root folder of a report location, as the storage tree shows it. Nodes of one location are equal to each other
 * and to the location ({@link PropertiesTarget}) and share its listeners.
 */
public class RepositoryNode extends PropertiesTarget implements Entity {

	private final PropertiesTarget target;

	public RepositoryNode(final PropertiesTarget target) {
		super(target);
		this.target = target instanceof RepositoryNode ? ((RepositoryNode) target).target : target;
	}

	/** The id of this repository: the path of its directory (see {@link StorageModel#findRepository(String)}). */
	public String getId() {
		return this.directory.getPath();
	}

	public PropertiesTarget getTarget() {
		return this.target;
	}

	/** Registers a listener of the changes inside this location. */
	public void addListener(final ModelListener listener) {
		if (!this.listeners.contains(listener)) {
			this.listeners.add(listener);
		}
	}

	/** Unregisters a listener of the changes inside this location. */
	public void removeListener(final ModelListener listener) {
		this.listeners.remove(listener);
	}

	/** The item of an absolute path inside this location, or null when there is none. */
	public Item findItem(final String path) {
		return find(path);
	}

	/** The item of an absolute path inside this location, or null when there is none. */
	public Item find(final String path) {
		return super.find(path);
	}

	@Override
	public Collection<Item> getChildren() {
		return list(this, this.directory);
	}

	@Override
	public Item getChild(final String name) {
		return child(this, this.directory, name);
	}

	@Override
	public boolean hasChild(final String name) {
		return getChild(name) != null;
	}

	@Override
	public ArchiveItem createFolder(final String name) throws StorageException {
		return createFolder(this, this.directory, name);
	}

	@Override
	public PropertiesTarget getCategory() {
		return this.target;
	}

	/** The location's directory as an item; it can be neither renamed nor deleted. */
	@Override
	public Item getItem() {
		return new ArchiveItem(this, this.directory);
	}

	@Override
	public RepositoryNode getSource() {
		return this;
	}

	@Override
	public boolean isReadOnly() {
		return getPermissions() == Permissions.READ_ONLY;
	}
}
