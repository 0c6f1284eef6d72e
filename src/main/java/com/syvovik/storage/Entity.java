package com.syvovik.storage;

/**
 * A folder that can hold reports and folders: the root of a location ({@link RepositoryNode}) or a folder inside it
 * ({@link ArchiveItem}). Every item's parent is an entity.
 */
public interface Entity extends Folder {

	/** The location this entity belongs to; its permissions say what may be done in it. */
	PropertiesTarget getCategory();

	/** The item of this entity's own directory. */
	Item getItem();

	/** The repository (the location's root) this entity belongs to. */
	RepositoryNode getSource();

	boolean isReadOnly();
}
