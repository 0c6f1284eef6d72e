package com.syvovik.storage;

import java.io.File;

/**
 * A folder or file inside a report location. Items are values: two items of one path are equal, and an item keeps
 * its path when its file is renamed or deleted.
 */
public abstract class Item {

	private final Entity parent;
	final File file;

	Item(final Entity parent, final File file) {
		this.parent = parent;
		this.file = file;
	}

	public String getName() {
		return this.file.getName();
	}

	public String getLabel() {
		return getName();
	}

	/** The folder holding this item. */
	public Entity getParent() {
		return this.parent;
	}

	/** The absolute path of the item's file. */
	public String getPath() {
		return this.file.getPath();
	}

	public boolean isReadOnly() {
		return !this.file.canWrite();
	}

	/**
	 * Deletes the item's file (a folder with all its contents). Unless forced, a read-only item is not deleted.
	 */
	public void delete(final boolean force) throws StorageException {
		location().delete(this, force);
	}

	/** Renames the item's file inside its folder. */
	public void rename(final String newName) throws StorageException {
		location().rename(this, newName);
	}

	PropertiesTarget location() {
		return this.parent.getCategory();
	}

	@Override
	public boolean equals(final Object object) {
		return object != null && object.getClass() == getClass() && ((Item) object).file.equals(this.file);
	}

	@Override
	public int hashCode() {
		return this.file.hashCode();
	}

	@Override
	public String toString() {
		return getPath();
	}
}
