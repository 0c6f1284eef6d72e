package com.syvovik.storage;

import java.util.Collection;

/**
 * A directory of the storage: it lists, finds and creates the items inside it.
 */
public interface Folder {

	/** The sub-folders and files of this folder, read from the file system (hidden files left out). */
	Collection<Item> getChildren();

	/** The item of the given name inside this folder, or null when there is none. */
	Item getChild(String name);

	boolean hasChild(String name);

	/** Creates a new empty folder of the given name inside this folder. */
	ArchiveItem createFolder(String name) throws StorageException;
}
