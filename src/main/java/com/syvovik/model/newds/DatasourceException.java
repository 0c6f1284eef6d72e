package com.syvovik.model.newds;

/**
 * Failure of a data source: loading, saving or registering it, or reading a query's data.
 */
public class DatasourceException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public DatasourceException(final String message) {
		super(message);
	}

	public DatasourceException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
