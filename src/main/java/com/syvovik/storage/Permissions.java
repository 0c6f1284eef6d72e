package com.syvovik.storage;

/**
 * What may be done inside a location: everything when its directory is writable, nothing when it is read-only.
 */
public enum Permissions {

	READ_WRITE, READ_ONLY;

	public boolean isCreateFolderAllowed() {
		return this == READ_WRITE;
	}

	public boolean isRenameAllowed() {
		return this == READ_WRITE;
	}

	public boolean isDeleteAllowed() {
		return this == READ_WRITE;
	}
}
