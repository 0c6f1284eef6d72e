package com.syvovik.storage;

/**
 * A failure of the report storage: a location, folder or report that cannot be found, read, created, renamed or
 * deleted.
 */
public class StorageException extends Exception {

	private static final long serialVersionUID = 1L;

	public StorageException(final String message) {
		super(message);
	}

	public StorageException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
