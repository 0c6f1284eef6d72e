package com.syvovik.storage;

import java.io.File;
import java.util.Collection;

/**
 * A folder inside a report location: an item that holds other items, its entries.
 */
public class ArchiveItem extends Item implements Entity {

	ArchiveItem(final Entity parent, final File directory) {
		super(parent, directory);
	}

	/** The entry of an absolute path at any depth inside this folder, or null when there is none. */
	public Item findEntry(final String path) {
		final Item item = location().find(path);
		if (item == null) {
			return null;
		}
		final String prefix = this.file.getPath() + File.separator;
		return item.getPath().startsWith(prefix) ? item : null;
	}

	@Override
	public Collection<Item> getChildren() {
		return location().list(this, this.file);
	}

	@Override
	public Item getChild(final String name) {
		return location().child(this, this.file, name);
	}

	@Override
	public boolean hasChild(final String name) {
		return getChild(name) != null;
	}

	@Override
	public ArchiveItem createFolder(final String name) throws StorageException {
		return location().createFolder(this, this.file, name);
	}

	@Override
	public PropertiesTarget getCategory() {
		return location();
	}

	@Override
	public Item getItem() {
		return this;
	}

	@Override
	public RepositoryNode getSource() {
		return getParent().getSource();
	}
}
